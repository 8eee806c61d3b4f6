/*
 * Parses small XML fragments into Worker trees and feeds them to the tracker and media-file
 * parsers. It then checks how TrackingUtils.resolveErrorCode judges the built VastAd: trackers
 * alone yield NO_MEDIA, while a companion with a static resource counts as media and yields null.
 */
package com.applovin.impl.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.ad.AdType;
import com.applovin.impl.sdk.utils.JsonParser;
import com.applovin.impl.sdk.utils.Worker;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class VastParsingTest {
    private final SdkCore core = new SdkCore("vast", RuntimeEnvironment.getApplication(), true);

    @Test
    public void trackingElementsBecomeTheAdsTrackersAndAnAdWithoutMediaIsRejected() throws Exception {
        Worker creative = JsonParser.parse("<Creative><Tracking>http://t/a</Tracking><Tracking> </Tracking>"
                + "<Tracking>http://t/b</Tracking></Creative>", core);
        Set<TrackingEvent> trackers = new HashSet<>();
        // The URL assertion below shows that the whitespace-only Tracking element contributes no
        // URL. Comparing a set of URLs keeps the check independent of the order in which the
        // HashSet of trackers iterates.
        TrackingUtils.parseTrackers(creative.getChildren(), trackers, null, core);
        Set<String> urls = new TreeSet<>();
        for (TrackingEvent tracker : trackers) {
            urls.add(tracker.getUrl());
        }
        assertEquals(Set.of("http://t/a", "http://t/b"), urls);

        // This ad has trackers but no media file, which is the case NO_MEDIA is expected for.
        VastAd ad = new VastAd.Builder().setSdk(core).setTrackers(trackers).build();
        assertEquals(ErrorCode.NO_MEDIA, TrackingUtils.resolveErrorCode(ad));
    }

    @Test
    public void aCompanionWithAResourceIsMediaEnough() throws Exception {
        Worker companion = JsonParser.parse("<Companion><StaticResource>http://t/i.png</StaticResource></Companion>", core);
        AdEventContext context = new AdEventContext(new JSONObject(), new JSONObject(), AdType.UNKNOWN, core);
        VastMediaFile mediaFile = VastMediaFile.parse(companion, null, context, core);
        VastAd ad = new VastAd.Builder().setSdk(core).setMediaFile(mediaFile).build();
        assertNull(TrackingUtils.resolveErrorCode(ad));
        // A string that is not a URL makes buildTrackingUrl return null instead of a URL.
        assertNull(TrackingUtils.buildTrackingUrl("not a url", 0, null, ErrorCode.UNSPECIFIED, core));
    }
}
