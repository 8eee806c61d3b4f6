// Stand-in for SafeDK's brand-safety hook (injected into a built app, no artifact): logs the ad click it is told of.
package com.safedk.android.analytics.brandsafety;

import android.content.Intent;
import android.util.Log;

public final class BrandSafetyUtils {
    private BrandSafetyUtils() {
    }

    public static void detectAdClick(Intent intent, String sdk) {
        Log.d("SafeDK", "ad click " + sdk + " " + (intent == null ? "" : intent.getDataString()));
    }
}
