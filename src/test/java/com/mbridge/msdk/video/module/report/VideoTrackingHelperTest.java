/*
 * Tests VideoTrackingHelper.sendProgressTracking. The test injects lists of progress maps, from
 * threshold to URL, into a campaign's NativeVideoTracking by reflection, sends at position 49 of
 * 100, and inspects the list afterwards. Entries that were sent are expected to be removed from
 * their maps, and maps left empty are removed from the list. The list and maps are built mutable
 * for that reason.
 */
package com.mbridge.msdk.video.module.report;

import static org.junit.Assert.assertEquals;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VideoTrackingHelperTest {
    /**
     * Reads the arguments as Integer and String pairs, in order. LinkedHashMap keeps insertion
     * order, and an odd number of arguments throws ArrayIndexOutOfBoundsException on the last
     * index.
     */
    private static Map<Integer, String> map(Object... pairs) {
        Map<Integer, String> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((Integer) pairs[i], (String) pairs[i + 1]);
        }
        return map;
    }

    /** Sends progress tracking at 50% of the video and returns the progress trackers left unsent. */
    private static List<Map<Integer, String>> sendAtHalf(List<Map<Integer, String>> progressUrls) throws Exception {
        CampaignEx.NativeVideoTracking tracking = new CampaignEx.NativeVideoTracking();
        // The fields are reached by their declared names and set through reflection after
        // setAccessible, so the test can inject its own lists.
        Field urls = CampaignEx.NativeVideoTracking.class.getDeclaredField("progressUrls");
        urls.setAccessible(true);
        urls.set(tracking, progressUrls);
        CampaignEx campaign = new CampaignEx();
        Field field = CampaignEx.class.getDeclaredField("nativeVideoTracking");
        field.setAccessible(true);
        field.set(campaign, tracking);
        // Sends at position 49 of 100. The same list object is returned so the caller can see what
        // the helper removed from it.
        VideoTrackingHelper.sendProgressTracking(RuntimeEnvironment.getApplication(), campaign, 49, 100, 1);
        return progressUrls;
    }

    @Test
    public void progressTrackersReachedInOneMapAreAllSentAndLaterMapsStillRun() throws Exception {
        // Thresholds 10 and 20 in the first map and 30 in the second all fall at or below the
        // position. The empty result shows the second map is still processed after the first one
        // is used up.
        List<Map<Integer, String>> left = sendAtHalf(new ArrayList<>(List.of(map(10, "a", 20, "b"), map(30, "c"))));

        assertEquals(List.of(), left);
    }

    @Test
    public void progressTrackerNotYetReachedStaysBesideOneSent() throws Exception {
        // Threshold 10 is sent and removed, and 90 is not reached, so the map stays with only 90.
        List<Map<Integer, String>> left = sendAtHalf(new ArrayList<>(List.of(map(10, "a", 90, "b"))));

        assertEquals(List.of(map(90, "b")), left);
    }
}
