// Stand-in: the ad SDK's per-unit values in its key-value store (the one ConfigStore).
package com.mbridge.msdk.foundation.same.store;

import com.mbridge.msdk.foundation.store.config.ConfigStore;

public final class UnitValueStore {
    private UnitValueStore() {
    }

    public static String get(String unitId, String key) {
        String value = ConfigStore.getInstance().getString(unitId + "_" + key);
        return value == null ? "" : value;
    }
}
