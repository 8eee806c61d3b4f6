// Stand-in for the AppLovin SDK's request helpers under their short names (the SDK is not served): JsonParams and RequestUtils with the short names.
package com.applovin.impl.sdk.utils;

import com.applovin.impl.sdk.p_2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

public class i_2 extends JsonParams {
    /** Whether every class check passes without looking, as a test build's does; not here. */
    public static boolean a() {
        return false;
    }

    /** Whether the class is on the class path. */
    public static boolean a(String className) {
        return Utils.checkClassExistence(className);
    }

    /** The endpoint's URL. */
    public static String a(String endpoint, p_2 sdk) {
        return RequestUtils.getUrl(endpoint, sdk);
    }

    /** The path's URL on that host. */
    public static String a(String base, String path, p_2 sdk) {
        return buildUrl(base, path, null);
    }

    /** The endpoint's backup URL. */
    public static String b(String endpoint, p_2 sdk) {
        return RequestUtils.getBackupUrl(endpoint, sdk);
    }

    /** Handles a failed request's code. */
    public static void a(int errorCode, p_2 sdk) {
        RequestUtils.handleErrorCode(errorCode, sdk);
    }

    /** The first result of a response that lists results, else the response itself. */
    public static JSONObject b(JSONObject response) throws org.json.JSONException {
        JSONArray results = JsonUtils.getJSONArray(response, "results", null);
        return results != null && results.length() > 0 ? results.getJSONObject(0) : response;
    }

    public static void c(JSONObject response, p_2 sdk) {
        applyMetadata(response, sdk);
    }

    public static void d(JSONObject response, p_2 sdk) {
        applyAdInfo(response, sdk);
    }

    public static void e(JSONObject response, p_2 sdk) {
        applyTrackingInfo(response, sdk);
    }

    public static void f(JSONObject response, p_2 sdk) {
        applyConsent(response, sdk);
    }

    /** The query parameters every request carries. */
    public static Map<String, String> e(p_2 sdk) {
        return java.util.Collections.singletonMap("sdk_key", sdk.getSdkKey());
    }
}
