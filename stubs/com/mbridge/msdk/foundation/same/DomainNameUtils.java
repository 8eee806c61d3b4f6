// Stand-in for the ad SDK's default hosts (not served; the real ones are hidden): none until settings or a test set them.
package com.mbridge.msdk.foundation.same;

import java.util.ArrayList;

public final class DomainNameUtils {
    private static final DomainNameUtils INSTANCE = new DomainNameUtils();
    public static final String VERIFICATION_URL = "";
    public final String DEFAULT_HB_HOST = "";
    public final String DEFAULT_HOST_ANALYTICS = "";
    public final String DEFAULT_HOST_API = "";
    public final String DEFAULT_HOST_SETTING = "";
    public final String DEFAULT_HOST_TCP_SETTING = "";
    public final String DEFAULT_HOST_APPLETS = "";
    public final String DEFAULT_HOST_TCP_ANALYTICS = "";
    public final String DEFAULT_URL_ROVER_OFFER = "";
    public final String DEFAULT_URL_ROVER_REPORT = "";
    public final String DEFAULT_CDN_SPARE_SETTING_URL = "";
    public final ArrayList<String> SPARE_SETTING_HOST = new ArrayList<>();
    public final ArrayList<String> SPARE_TCP_SETTING_HOST = new ArrayList<>();

    private DomainNameUtils() {
    }

    public static DomainNameUtils getInstance() {
        return INSTANCE;
    }
}
