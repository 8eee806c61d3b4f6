// Stand-in for the ad SDK's app-sign observer (not served): the callback handed to AppInfoCache.initialize.
package com.mbridge.msdk.foundation.controller.sdk;

public abstract class AppSignObserver implements AppInfoCache.InfoCallback {
    public abstract void onXSigChangeObserved(String appSignKey);
}
