// Stand-in for the ad SDK's request parameters (not served): ordered query parameters and headers.
package com.mbridge.msdk.foundation.same.net.params;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters keep insertion order, a repeated key replaces its value in place, and null values
 * become empty strings; buildParams URL-encodes each key and value as UTF-8 and joins pairs with
 * &, so add("a b", null) yields a+b=.
 */
public class NetRequest {
    public static final String KEY_UNIT_ID = "unit_id";
    public static final String KEY_PERMISSION_LEVEL = "permission_level";
    public static final String KEY_APP_VERSION_NAME = "app_version_name";
    public static final String KEY_APP_VERSION_CODE = "app_version_code";
    public static final String KEY_OS_INFO = "os_info";
    public static final String KEY_SYS_INFO = "sys_info";
    public static final String KEY_SIGN = "sign";
    public static final String KEY_UNIT_INFO = "unit_info";
    public static final String KEY_UNIT_PARAM = "unit_param";
    public static final String KEY_LOCAL_ADS = "local_ads";
    public static final String KEY_SESSION_ID = "session_id";
    public static final String KEY_UNIT_DATA = "unit_data";

    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();

    public void add(String key, String value) {
        if (key != null) {
            params.put(key, value == null ? "" : value);
        }
    }

    public void add(String key, int value) {
        add(key, String.valueOf(value));
    }

    public void put(String key, int value) {
        add(key, String.valueOf(value));
    }

    public void put(String key, String value) {
        add(key, value);
    }

    public void addParam(String key, String value) {
        add(key, value);
    }

    public void removeParam(String key) {
        params.remove(key);
    }

    public void addHeader(String key, String value) {
        if (key != null && value != null) {
            headers.put(key, value);
        }
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String buildParams() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(encode(e.getKey())).append('=').append(encode(e.getValue()));
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
