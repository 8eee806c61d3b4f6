/*
 * Creates the AppLovin SDK from an activity and keeps it in static fields that both interstitial
 * managers read. init builds the SDK, sets its mediation provider and starts initialization. The
 * completion callback sets the initialized flag and then asks RetryInterstitialManager to load its
 * first ad. log joins an ad type and a code into one analytics event.
 */
package app.ads;

import android.app.Activity;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;
import com.blankj.utilcode.util.ActivityUtils;

import app.analytics.Analytics;
import strings.StringDecoder;
import util.LogUtil;

public class AppLovinHelper {

    /**
     * Returns null until init has run, and both managers return early from load while it is null.
     */
    public static AppLovinSdk getSdk() {
        return sdk;
    }

    private static final String SDK_KEY = StringDecoder.decode("");

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    private static AppLovinSdk sdk;

    public static void init(Activity activity) {
        sdk = AppLovinSdk.getInstance(SDK_KEY, new AppLovinSdkSettings(activity), activity);
        sdk.setMediationProvider(StringDecoder.decode(""));
        sdk.initializeSdk(configuration -> {
            onSdkInitialized(activity, configuration);
        });
    }

    /**
     * Set only in the initialization callback and never reset, so isInitialized stays true once
     * the SDK reports ready.
     */
    private static boolean initialized = false;

    public static boolean isInitialized() {
        return initialized;
    }

    private static void onSdkInitialized(Activity activity, AppLovinSdkConfiguration configuration) {
        LogUtil.log(StringDecoder.decode(""));

        initialized = true;
        // Prefers the activity now on top, because the one passed to init may no longer be current
        // when the callback arrives; it falls back to that activity when there is no top activity.
        Activity myActivity = ActivityUtils.getTopActivity();
        if (myActivity != null) {
            RetryInterstitialManager.getInstance().load(myActivity);
        } else {
            RetryInterstitialManager.getInstance().load(activity);
        }
    }

    public static void log(String adType, String errCode) {
        // The parts are joined with no separator, so type "inter" and code "fail" end the event
        // name as "interfail".
        String message = StringDecoder.decode("") + adType + errCode;
        Analytics.logEvent(message);
    }
}
