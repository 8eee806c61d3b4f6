// Stand-in for the ad SDK's MRAID volume monitor (not served): only its listener contract is used here.
package com.mbridge.msdk.mbsignalcommon.mraid;

public class MraidVolumeMonitor {
    public interface MraidVolumeListener {
        void onVolumeChanged(double volume);
    }
}
