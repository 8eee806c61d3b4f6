// Stand-in for the ad SDK's notch description (not served): the cut-out paddings as JSON.
package com.mbridge.msdk.foundation.tools;

import org.json.JSONException;
import org.json.JSONObject;

public final class NotchHelper {
    private NotchHelper() {
    }

    public static String buildNotchString(int left, int top, int right, int bottom, int extra) {
        try {
            return new JSONObject().put("left", left).put("top", top).put("right", right).put("bottom", bottom).put("extra", extra).toString();
        } catch (JSONException e) {
            return "";
        }
    }
}
