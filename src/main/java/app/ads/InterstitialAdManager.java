/*
 * Keeps one interstitial ad object for the app, loads it once, and reloads the same object after
 * every load failure, display failure or close, so an ad is normally waiting. showAd shows the ad
 * at once when it is ready; otherwise it sets showRequested, and onAdLoaded shows the ad when it
 * arrives. shouldShow allows one accepted show request per load: each load or reload sets it, and
 * each accepted showAd clears it. All state lives in a lazily created singleton with no locking.
 */
package app.ads;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import state.AppStateUtil;
import strings.StringDecoder;

public class InterstitialAdManager {
    /**
     * Public and static, so callers can change it; it is read each time a MaxInterstitialAd is
     * built.
     */
    public static String adUnitId = StringDecoder.decode("");

    private static InterstitialAdManager instance;
    private MaxInterstitialAd interstitialAd;

    private InterstitialAdManager() {
    }

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    /**
     * True while a show has been asked for but the ad was not ready; display, display failure and
     * load failure clear it.
     */
    private boolean showRequested = false;

    private boolean shouldShow = false;

    /**
     * Returns early when the SDK is missing, the app is ad-free, the SDK has not finished
     * initializing, or an ad object already exists. Only the first call that passes these checks
     * builds the ad, and its listener keeps that call's activity for any rebuilt ad.
     */
    public void load(final AppCompatActivity activity) {
        if (AppLovinHelper.getSdk() == null
                || AppStateUtil.isAdFree()) {
            return;
        }

        if (!AppLovinHelper.isInitialized()) {
            return;
        }

        if (interstitialAd != null) {
            return;
        }

        shouldShow = true;

        interstitialAd = new MaxInterstitialAd(adUnitId, AppLovinHelper.getSdk(), activity);
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                AppLovinHelper.log(StringDecoder.decode(""), StringDecoder.decode(""));
                if (showRequested) {
                    interstitialAd.showAd();
                }
            }

            @Override
            public void onAdLoadFailed(String unitId, MaxError error) {
                AppLovinHelper.log(StringDecoder.decode(""), StringDecoder.decode(""));

                // Retries straight away on the same object, with no delay and no limit on
                // attempts.
                showRequested = false;
                if (interstitialAd != null) {
                    shouldShow = true;
                    interstitialAd.loadAd();
                } else {
                    shouldShow = true;
                    interstitialAd = new MaxInterstitialAd(adUnitId, AppLovinHelper.getSdk(), activity);
                    interstitialAd.setListener(this);
                    interstitialAd.loadAd();
                }
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                if (interstitialAd != null) {
                    shouldShow = true;
                    interstitialAd.loadAd();
                } else {
                    shouldShow = true;
                    interstitialAd = new MaxInterstitialAd(adUnitId, AppLovinHelper.getSdk(), activity);
                    interstitialAd.setListener(this);
                    interstitialAd.loadAd();
                }
            }

            @Override
            public void onAdClicked(MaxAd ad) {
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                // Clearing the request lets the next showAd pass its first guard.
                showRequested = false;
                AppLovinHelper.log(StringDecoder.decode(""), StringDecoder.decode(""));
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                AppLovinHelper.log(StringDecoder.decode(""), StringDecoder.decode(""));

                // A failed display is handled like a failed load: the pending request is dropped
                // and a reload begins.
                showRequested = false;
                if (interstitialAd != null) {
                    shouldShow = true;
                    interstitialAd.loadAd();
                } else {
                    shouldShow = true;
                    interstitialAd = new MaxInterstitialAd(adUnitId, AppLovinHelper.getSdk(), activity);
                    interstitialAd.setListener(this);
                    interstitialAd.loadAd();
                }
            }
        });

        AppLovinHelper.log(StringDecoder.decode(""), StringDecoder.decode(""));
        interstitialAd.loadAd();
    }

    public void refresh() {
        showAd();
    }

    /**
     * Example: after a reload, shouldShow is true; if the ad is not ready, this call clears
     * shouldShow and sets showRequested, so a second call returns at the first guard and
     * onAdLoaded shows the ad later.
     */
    public void showAd() {
        if (showRequested || AppStateUtil.isAdFree()) {
            return;
        }

        if (interstitialAd == null || !shouldShow) {
            return;
        }
        // Cleared before the readiness check, so a request is used up even when the ad only shows
        // later.
        shouldShow = false;

        if (interstitialAd.isReady()) {
            interstitialAd.showAd();
        } else {
            showRequested = true;
        }
    }
}
