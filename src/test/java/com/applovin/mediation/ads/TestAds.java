package com.applovin.mediation.ads;

/** Test-only: lets the interstitial stand-in fill loads, as an ad network with ads would. */
public final class TestAds {
    public static final long LOAD_MILLIS = MaxInterstitialAd.LOAD_MILLIS;

    public static void fill(int ads) {
        MaxInterstitialAd.availableAds = ads;
    }
}
