/*
 * Builds a tracker bound to one SDK core, checking at construction that both an ad and the core
 * are present and keeping the core's event counter in a final field alongside the core.
 */
package com.applovin.impl.sdk.state;

import android.annotation.TargetApi;

import com.applovin.impl.sdk.AppLovinAdBase;
import com.applovin.impl.sdk.ad.AppLovinAdImpl;
import com.applovin.impl.sdk.SdkCore;

public class AdTracker {
    private final SdkCore sdk;
    private final EventCounter  statsManager;

    /**
     * Either null argument fails fast with IllegalArgumentException, and the ad is checked first;
     * the ad itself is only checked, never kept in a field.
     */
    public AdTracker(AppLovinAdImpl ad, SdkCore sdk) {
        if (ad == null) {
            throw new IllegalArgumentException(v0.a_2.a(""));
        } else if (sdk == null) {
            throw new IllegalArgumentException(v0.a_2.a(""));
        } else {
            this.sdk = sdk;
            this.statsManager = sdk.getEventCounter();
        }
    }

    public static void trackAd(AppLovinAdBase ad, SdkCore sdk) {}

    public static void trackStatsForAd(RequestStats statsForIdentifier, AppLovinAdBase ad, SdkCore sdk) {}

    public static void trackDurationForAd(long l, AppLovinAdBase ad, SdkCore sdk) {}

    @TargetApi(24)
    public void trackStart() {}

    public void trackStartAt(long time) {}

    public void trackEnd() {}

    public void trackEndAt(long time) {}

    public void trackClick() {}

    public void trackClickAt(long time) {}

    public void trackDismiss() {}

    public void trackDismissAt(long time) {}

    public void trackClose() {}

    public void trackVideoProgress() {}

    public void trackReward() {}
}
