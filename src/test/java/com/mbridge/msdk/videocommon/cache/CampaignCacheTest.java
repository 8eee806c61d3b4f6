/*
 * Checks how the campaign cache, keyed by unit id, orders, filters, marks used and trims saved
 * campaigns, using Robolectric. campaign builds a campaign with a given age and its own lifetime
 * (plct, in seconds). ids reduces a result to its ids so that orders can be compared. The one test
 * saves three campaigns into the shared singleton, reads them back, marks one used and trims the
 * oldest.
 */
package com.mbridge.msdk.videocommon.cache;

import static org.junit.Assert.assertEquals;

import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;
import com.mbridge.msdk.foundation.entity.CampaignEx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CampaignCacheTest {
    /**
     * The timestamp is set ageMillis before now, so age counts from the clock when the campaign is
     * built. With plct 0 the test expects a 13-hour-old campaign to count as expired.
     */
    private static CampaignEx campaign(String id, long ageMillis, long plctSeconds) {
        CampaignEx c = new CampaignEx();
        c.setId(id);
        c.setRequestId("req");
        c.setTimestamp(System.currentTimeMillis() - ageMillis);
        c.setPlct(plctSeconds);
        return c;
    }

    private static List<String> ids(List<CampaignEx> campaigns) {
        List<String> ids = new ArrayList<>();
        for (CampaignEx c : campaigns) {
            ids.add(c.getId());
        }
        return ids;
    }

    @Test
    public void savedCampaignsAreServedUntilTheyExpireOrAreUsed() {
        AppInfoCache.getInstance().setContext(RuntimeEnvironment.getApplication());
        CampaignCacheManager cache = CampaignCacheManager.getInstance();
        List<CampaignEx> saved = new ArrayList<>();
        saved.add(campaign("fresh", 0, 0));
        // 13 * 3600 * 1000L is 46,800,000 ms, which is 13 hours. The next line's plct of 14 * 3600
        // is 50,400 s, which is 14 hours, so own-ttl outlasts its age.
        saved.add(campaign("stale", 13 * 3600 * 1000L, 0));
        saved.add(campaign("own-ttl", 13 * 3600 * 1000L, 14 * 3600));
        cache.saveCampaigns("unit", saved, "req", 94);

        // The plain list still holds the expired stale campaign, with the two backdated campaigns
        // before the new one. Only getAvailableCampaigns drops it.
        assertEquals(List.of("stale", "own-ttl", "fresh"), ids(cache.getCampaignsList("unit", 94)));
        assertEquals(List.of("own-ttl", "fresh"), ids(cache.getAvailableCampaigns("unit", 94, false, "")));

        cache.markCampaignUsed(saved.get(0), "unit");
        // Once fresh is marked used, this call with true and request id "req" leaves only own-ttl.
        assertEquals(List.of("own-ttl"), ids(cache.getAvailableCampaigns("unit", 94, true, "req")));

        // With 1, only the newest campaign, fresh, is expected to remain, even though it was
        // marked used.
        cache.removeOldestCampaigns("unit", 1);
        assertEquals(List.of("fresh"), ids(cache.getCampaignsList("unit", 94)));
    }
}
