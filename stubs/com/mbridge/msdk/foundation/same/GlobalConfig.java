// Stand-in for the ad SDK's global values (not served): defaults and values cached while it runs.
package com.mbridge.msdk.foundation.same;

import org.json.JSONArray;

public final class GlobalConfig {
    public static String sdkVersion = "";
    public static String userAgent = "";
    public static String cachedGaid = "";
    public static String cachedOaid = "";
    public static String channelId = "";
    public static final String REPORT_INSTALLED = "installed";
    public static final String KEY_LINK_TYPE = "link_type";
    public static final String KEY_CLICK_INFO = "click_info";
    public static final String KEY_COORDINATE_X = "x";
    public static final String KEY_COORDINATE_Y = "y";
    public static String extraInfo = "";
    public static String extraData = "";
    public static final String NOTICE_URL_PARAM_KEY = "notice";
    public static String subChannelId = "";
    public static String firstReportExtra = "";
    public static String secondReportExtra = "";
    public static String keyOne = "";
    public static String keyTwo = "";
    public static String persistedConfigValue = "";
    public static String persistedExtraValue = "";
    public static int defaultVideoQualityLevel = 1;
    public static int defaultNetworkCode = 1;
    public static int defaultImageQualityLevel = 1;
    public static int defaultPortAlt = 2;
    public static final JSONArray DEFAULT_PAGE_CONFIG = null;
    public static final boolean DEFAULT_PRELOAD_SETTING = false;
    public static final int DEFAULT_PING_SETTING = 0;
    public static final org.json.JSONObject DEFAULT_RAW_JSON = null;

    private GlobalConfig() {
    }
}
