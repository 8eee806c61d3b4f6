// Stand-in for the AppLovin SDK's request helpers (the SDK is not served): endpoint URLs and headers.
package com.applovin.impl.sdk.utils;

import com.applovin.impl.sdk.SdkCore;

import java.util.HashMap;
import java.util.Map;

public class RequestUtils {
    /** The endpoint's URL on the primary host that the core's settings name. */
    public static String getUrl(String endpoint, SdkCore sdk) {
        return JsonParams.buildUrl(JsonParams.getPrimaryEndpoint(sdk), endpoint, null);
    }

    public static String getBackupUrl(String endpoint, SdkCore sdk) {
        return JsonParams.buildUrl(JsonParams.getBackupEndpoint(sdk), endpoint, null);
    }

    public static Map<String, String> getHeaders(SdkCore sdk) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        return headers;
    }

    public static void handleErrorCode(int code, SdkCore sdk) {
        sdk.getLogger().logWarning("RequestUtils", "Request failed with code " + code);
    }
}
