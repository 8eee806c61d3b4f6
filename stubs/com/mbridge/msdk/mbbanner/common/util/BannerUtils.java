// Stand-in for the ad SDK's banner helper (not served): the ids of campaigns the user closed in a unit.
package com.mbridge.msdk.mbbanner.common.util;

import com.mbridge.msdk.foundation.same.store.UnitValueStore;

public final class BannerUtils {
    private BannerUtils() {
    }

    public static String getCloseIds(String unitId) {
        return UnitValueStore.get(unitId, "close_ids");
    }
}
