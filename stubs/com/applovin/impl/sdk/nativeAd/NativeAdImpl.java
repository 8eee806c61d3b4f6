// Stand-in for the AppLovin SDK's native ad (the SDK is not served): holds the ad response and, once run, reports the ad loaded.
package com.applovin.impl.sdk.nativeAd;

import com.applovin.impl.sdk.SdkCore;

import org.json.JSONObject;

public class NativeAdImpl implements Runnable {
    private final JSONObject response;
    private final AppLovinNativeAdLoadListener listener;

    public NativeAdImpl(JSONObject response, AppLovinNativeAdLoadListener listener, SdkCore sdk) {
        this.response = response;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onNativeAdLoaded(this);
    }
}
