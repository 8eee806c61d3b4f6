// Stand-in for the ad SDK's privacy-authority switches (not served): each key is allowed unless the store says 0.
package com.mbridge.msdk.foundation.controller.authoritycontroller;

import com.mbridge.msdk.foundation.store.config.ConfigStore;
import com.mbridge.msdk.foundation.tools.DeviceIdStore;

public final class AuthorityChecker {
    private static final AuthorityChecker INSTANCE = new AuthorityChecker();
    private static final String PREFIX = "authority_";

    private AuthorityChecker() {
    }

    public static AuthorityChecker getInstance() {
        return INSTANCE;
    }

    public static boolean isEnabled() {
        return true;
    }

    public boolean isAllowed(String key) {
        return ConfigStore.getInstance().getInt(PREFIX + key, 1) == 1;
    }

    public boolean hasAuthority(String key) {
        return isAllowed(key);
    }

    public String getPermissionLevel() {
        return String.valueOf(ConfigStore.getInstance().getInt(PREFIX + "level", 1));
    }

    public String getAdvertisingId() {
        return DeviceIdStore.getAdvertisingId();
    }
}
