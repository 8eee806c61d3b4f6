// Stand-in for the AppLovin SDK's native ad load listener (the SDK is not served).
package com.applovin.impl.sdk.nativeAd;

import com.applovin.impl.sdk.AppLovinError;

public interface AppLovinNativeAdLoadListener {
    void onNativeAdLoaded(NativeAdImpl ad);

    void onNativeAdLoadFailed(AppLovinError error);
}
