// Stand-in for SafeDK's ad rendering instrumentation (injected into a built app, no artifact): logs the ad view it is told of.
package com.safedk.android.internal.special;

import android.view.View;

import com.safedk.android.utils.Logger;

public final class SpecialsBridge {
    private SpecialsBridge() {
    }

    public static void appLovinAdViewRenderAd(View adView, Object ad) {
        Logger.d("render", String.valueOf(ad), String.valueOf(adView));
    }
}
