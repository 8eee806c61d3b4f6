// Stand-in for the ad SDK's public native listener (not served).
package com.mbridge.msdk.out;

public interface NativeListener {
    /** Handed in by the app; nothing here calls it. */
    interface NativeTrackingListener {
    }
}
