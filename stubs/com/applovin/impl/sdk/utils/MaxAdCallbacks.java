// Stand-in for the AppLovin SDK's listener calls (the SDK is not served): tells a listener on the main thread, a listener's failure logged.
package com.applovin.impl.sdk.utils;

import com.applovin.impl.sdk.Logger2;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinSdkUtils;

public class MaxAdCallbacks {
    public static void notifyAdClicked(final AppLovinAdClickListener listener, final AppLovinAd ad) {
        if (listener == null) {
            return;
        }
        AppLovinSdkUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    listener.adClicked(ad);
                } catch (Throwable th) {
                    Logger2.error("MaxAdCallbacks", "Click listener failed", th);
                }
            }
        });
    }
}
