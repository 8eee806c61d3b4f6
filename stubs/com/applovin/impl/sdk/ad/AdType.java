// Stand-in for the AppLovin SDK's ad source type (the SDK is not served).
package com.applovin.impl.sdk.ad;

public enum AdType {
    UNKNOWN, AD_SPEC, MULTI_ZONE
}
