package feature;

import android.app.Activity;

import market.StoreLauncher;

/** The "rate to unlock" step of the horoscope screen: the store page, as {@link StoreLauncher} opens it. */
public final class FeatureLauncher {
    private FeatureLauncher() {
    }

    public static void launch(Activity activity, String packageName) {
        StoreLauncher.openStore(activity, packageName);
    }
}
