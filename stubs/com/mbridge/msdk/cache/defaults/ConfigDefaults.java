// Stand-in for the ad SDK's setting defaults (not served).
package com.mbridge.msdk.cache.defaults;

public final class ConfigDefaults {
    public static final int PING_COUNT = 0;
    public static final int REQUEST_TIMEOUT = 120;

    private ConfigDefaults() {
    }
}
