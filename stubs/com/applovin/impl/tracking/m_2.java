// Stand-in for the AppLovin SDK's VAST tracking helpers under their short names (the SDK is not served): hand on to TrackingUtils.
package com.applovin.impl.tracking;

import android.net.Uri;

import com.applovin.impl.sdk.p_2;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class m_2 {
    private m_2() {
    }

    /** Fires the trackers for that point of the video (seconds). */
    public static void a(Set<k_2> trackers, long videoTimeSeconds, Uri videoUri, com.applovin.impl.c.f_2 errorCode, p_2 sdk) {
        Set<TrackingEvent> events = new HashSet<>();
        for (k_2 tracker : trackers) {
            events.add(tracker.getEvent());
        }
        TrackingUtils.fireTrackers(events, TimeUnit.SECONDS.toMillis(videoTimeSeconds), videoUri, errorCode.getErrorCode(), sdk);
    }

    /** Whether the VAST ad has a companion to show after the video. */
    public static boolean c(com.applovin.impl.c.a_2 ad) {
        return ad instanceof VastAd && TrackingUtils.hasCompanionResource((VastAd) ad);
    }
}
