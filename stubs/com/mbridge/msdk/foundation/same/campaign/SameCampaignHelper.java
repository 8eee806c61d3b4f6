// Stand-in for the ad SDK's per-unit campaign registry (not served): ids kept per unit.
package com.mbridge.msdk.foundation.same.campaign;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class SameCampaignHelper {
    private static final Map<String, Set<String>> IDS = new ConcurrentHashMap<>();

    private SameCampaignHelper() {
    }

    public static void remove(String unitId, String id) {
        Set<String> ids = unitId == null ? null : IDS.get(unitId);
        if (ids != null && id != null) {
            ids.remove(id);
        }
    }
}
