/*
 * Manages a second interstitial singleton that, unlike InterstitialAdManager, builds a new ad
 * object for each load and destroys it after a close, a display failure or a load failure. Load
 * failures call load again, up to six in a row, then it gives up until something asks for an ad
 * again. showAd starts a load on demand when no ad exists and records the request so onAdLoaded
 * shows the ad as soon as it loads.
 */
package app.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import state.AppStateUtil;
import strings.StringDecoder;

public class RetryInterstitialManager {
    public static String adUnitId = StringDecoder.decode("");

    private static RetryInterstitialManager instance;
    private MaxInterstitialAd interstitialAd;

    private RetryInterstitialManager() {
    }

    public static RetryInterstitialManager getInstance() {
        if (instance == null) {
            instance = new RetryInterstitialManager();
        }
        return instance;
    }

    private boolean showRequested = false;

    /**
     * Counts load failures in a row; it is reset when a load succeeds or when the limit is
     * reached.
     */
    private int retryCount = 0;

    /**
     * There is no check for an existing ad: each call that passes the guards creates a new object
     * and assigns it to interstitialAd, replacing what it held.
     */
    public void load(final Activity activity) {
        if (AppStateUtil.isAdFree()) {
            return;
        }

        if (AppLovinHelper.getSdk() == null) {
            return;
        }

        if (!AppLovinHelper.isInitialized()) {
            return;
        }

        interstitialAd = new MaxInterstitialAd(adUnitId, AppLovinHelper.getSdk(), activity);
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                AppLovinHelper.log(StringDecoder.decode(""), StringDecoder.decode(""));
                // Resetting here means a later failure streak counts from zero again.
                retryCount = 0;
                if (showRequested) {
                    interstitialAd.showAd();
                }
            }

            @Override
            public void onAdLoadFailed(String unitId, MaxError error) {
                AppLovinHelper.log(StringDecoder.decode(""), StringDecoder.decode(""));

                retryCount++;
                // Example: failures one to five each destroy the ad and reload; on the sixth the
                // counter goes back to 0, the request is dropped and interstitialAd becomes null,
                // so the next showAd starts a fresh load.
                if (retryCount >= 6) {
                    retryCount = 0;
                    showRequested = false;
                    if (interstitialAd != null) {
                        interstitialAd.destroy();
                    }
                    interstitialAd = null;
                    return;
                }
                if (interstitialAd != null) {
                    interstitialAd.destroy();
                }
                interstitialAd = null;

                load(activity);
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                // After a close no reload starts here; the next ad is loaded only when showAd
                // finds interstitialAd null.
                if (interstitialAd != null) {
                    interstitialAd.destroy();
                }
                interstitialAd = null;
            }

            @Override
            public void onAdClicked(MaxAd ad) {
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                showRequested = false;
                AppLovinHelper.log(StringDecoder.decode(""), StringDecoder.decode(""));
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                showRequested = false;
                if (interstitialAd != null) {
                    interstitialAd.destroy();
                }
                interstitialAd = null;
            }
        });

        AppLovinHelper.log(StringDecoder.decode(""), StringDecoder.decode(""));
        interstitialAd.loadAd();
    }

    /**
     * Returns at once when a show is already pending or the app is ad-free.
     */
    public void showAd(Activity activity) {
        if (showRequested || AppStateUtil.isAdFree()) {
            return;
        }

        if (interstitialAd == null) {
            if (AppLovinHelper.isInitialized()) {
                load(activity);
                // The request is recorded only when the SDK is initialized, so calls made before
                // that do nothing and are not remembered.
                showRequested = true;
            }
            return;
        }

        if (interstitialAd.isReady()) {
            interstitialAd.showAd();
        } else {
            // The ad exists but is still loading, so onAdLoaded will show it.
            showRequested = true;
        }
    }
}
