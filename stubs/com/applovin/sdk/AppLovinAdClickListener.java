// Stand-in for the AppLovin SDK's ad click listener (the SDK is not served).
package com.applovin.sdk;

public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd ad);
}
