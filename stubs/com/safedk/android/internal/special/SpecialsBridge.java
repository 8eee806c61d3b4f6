// Stand-in for SafeDK's ad rendering instrumentation (injected into a built app, no artifact): inspects nothing.
package com.safedk.android.internal.special;

import android.view.View;

public final class SpecialsBridge {
    private SpecialsBridge() {
    }

    public static void appLovinAdViewRenderAd(View adView, Object ad) {
    }
}
