// Stand-in for the AppLovin SDK's ad source kinds under their short names (the SDK is not served).
package com.applovin.impl.sdk.ad;

public enum b_2 {
    a, b, c
}
