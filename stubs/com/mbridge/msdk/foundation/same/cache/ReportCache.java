// Stand-in for the ad SDK's shown-campaign memory (not served): when each only-impression URL was sent and which campaigns were reported.
package com.mbridge.msdk.foundation.same.cache;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ReportCache {
    public static Map<String, Long> impressionTimes = new ConcurrentHashMap<>();
    public static Map<String, String> reportRecords = new ConcurrentHashMap<>();

    private ReportCache() {
    }

    public static void record(String unitId, CampaignEx campaign, String event) {
        reportRecords.put(unitId + "_" + campaign.getId(), event);
    }
}
