// Stand-in for the ad SDK's assorted checks (not served).
package com.mbridge.msdk.foundation.tools;

import org.json.JSONObject;

public final class SysInfo {
    private SysInfo() {
    }

    /** A server answer counts when it is an object with content. */
    public static boolean isValidResponse(JSONObject json) {
        return json != null && json.length() > 0;
    }
}
