// Stand-in for the AppLovin SDK's listener calls under their short names (the SDK is not served): calls the listener on the main thread.
package com.applovin.impl.sdk.utils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdkUtils;

public class k_2 {
    public static void a(MaxAdListener listener, MaxAd ad) {
        if (listener != null) {
            AppLovinSdkUtils.runOnUiThread(() -> listener.onAdLoaded(ad));
        }
    }

    public static void a(MaxAdListener listener, String adUnitId, MaxError error) {
        if (listener != null) {
            AppLovinSdkUtils.runOnUiThread(() -> listener.onAdLoadFailed(adUnitId, error));
        }
    }
}
