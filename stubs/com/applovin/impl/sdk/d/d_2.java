// Stand-in for the AppLovin SDK's ad load statistics under their short names (the SDK is not served): logs a VAST ad's caching.
package com.applovin.impl.sdk.d;

import com.applovin.impl.sdk.p_2;
import com.applovin.impl.sdk.y_2;

public final class d_2 {
    private d_2() {
    }

    public static void a(com.applovin.impl.c.a_2 ad, p_2 sdk) {
        if (y_2.a()) {
            sdk.L().b("AdStats", "Cached ad #" + ad.getAdIdNumber());
        }
    }

    public static void a(long cachingMillis, com.applovin.impl.c.a_2 ad, p_2 sdk) {
        if (y_2.a()) {
            sdk.L().b("AdStats", "Ad #" + ad.getAdIdNumber() + " ready " + cachingMillis + " ms after it was made");
        }
    }
}
