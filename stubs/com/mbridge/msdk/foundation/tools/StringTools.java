// Stand-in for the ad SDK's string helper (not served): a value of a JSON text.
package com.mbridge.msdk.foundation.tools;

import org.json.JSONException;
import org.json.JSONObject;

public final class StringTools {
    private StringTools() {
    }

    public static String getValue(String json, String key) {
        try {
            return new JSONObject(json).optString(key);
        } catch (JSONException | NullPointerException e) {
            return "";
        }
    }
}
