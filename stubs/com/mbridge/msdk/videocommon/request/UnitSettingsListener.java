// Stand-in for the ad SDK's unit-settings callback (not served), one for its names: success or failure with a message.
package com.mbridge.msdk.videocommon.request;

public abstract class UnitSettingsListener {
    public abstract void onSuccess(String message);

    public abstract void onFailed(String message);
}
