// Stand-in for the ad SDK's default OM script URLs (not served; the real ones are hidden): none until settings give them.
package com.mbridge.msdk.cache.defaults;

public final class DefaultUrls {
    public static final String OMID_JS_SERVICE_URL = "";
    public static final String OMID_JS_H5_URL = "";

    private DefaultUrls() {
    }
}
