// Stand-in for the MAX interstitial (the AppLovin SDK is not served): with no ad network here a load ends in no fill.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.sdk.AppLovinSdk;

public class MaxInterstitialAd {
    private static final String TAG = "MaxInterstitialAd";
    /** How long a load takes to be answered, as a network round trip would. */
    static final long LOAD_MILLIS = 500;

    /** Ads on hand for loads to take; no network fills any, so only a test sets this. */
    static int availableAds = 0;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private final AppLovinSdk sdk;
    private final Activity activity;
    private MaxAdListener listener;
    private MaxAd loadedAd;
    private boolean destroyed;

    public MaxInterstitialAd(String adUnitId, AppLovinSdk sdk, Activity activity) {
        this.adUnitId = adUnitId;
        this.sdk = sdk;
        this.activity = activity;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Log.d(TAG, "Loading ad for " + adUnitId);
        main.postDelayed(() -> {
            if (destroyed || listener == null) {
                return;
            }
            if (availableAds > 0) {
                availableAds--;
                loadedAd = new MaxAd() {
                };
                Log.d(TAG, "Ad loaded for " + adUnitId);
                listener.onAdLoaded(loadedAd);
            } else {
                Log.d(TAG, "No fill for " + adUnitId);
                listener.onAdLoadFailed(adUnitId, new MaxErrorImpl(MaxErrorImpl.NO_FILL, "No Fill"));
            }
        }, LOAD_MILLIS);
    }

    public boolean isReady() {
        return !destroyed && loadedAd != null;
    }

    /** Shows the loaded ad; the stand-in draws nothing, so the ad is hidden as soon as it is displayed. */
    public void showAd() {
        MaxAd ad = loadedAd;
        loadedAd = null;
        main.post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            if (ad == null) {
                listener.onAdDisplayFailed(null, new MaxErrorImpl(MaxErrorImpl.NOT_READY, "Ad not ready"));
                return;
            }
            listener.onAdDisplayed(ad);
            listener.onAdHidden(ad);
        });
    }

    public void destroy() {
        destroyed = true;
        loadedAd = null;
        listener = null;
    }
}
