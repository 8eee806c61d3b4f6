// Stand-in for the ad SDK's JSON helper (not served).
package com.mbridge.msdk.foundation.tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public final class JsonUtils {
    private JsonUtils() {
    }

    public static List<String> toStringList(JSONArray array) {
        List<String> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        }
        return list;
    }
}
