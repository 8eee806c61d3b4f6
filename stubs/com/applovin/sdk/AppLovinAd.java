// Stand-in for the AppLovin SDK's ad handle (the SDK is not served).
package com.applovin.sdk;

public interface AppLovinAd {
}
