// Stand-in for Google Mobile Ads' AdFormat (the GMS ads SDK is not served on Maven Central).
package com.google.android.gms.ads;

public enum AdFormat {
    INTERSTITIAL,
    REWARDED
}
