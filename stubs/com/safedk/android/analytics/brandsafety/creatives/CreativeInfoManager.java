// Stand-in for SafeDK's creative inspector (injected into a built app, no artifact): inspects nothing, hands the source back.
package com.safedk.android.analytics.brandsafety.creatives;

import okio.BufferedSource;

public final class CreativeInfoManager {
    private CreativeInfoManager() {
    }

    public static BufferedSource a(String sdk, String url, BufferedSource source, int bodyId) {
        return source;
    }
}
