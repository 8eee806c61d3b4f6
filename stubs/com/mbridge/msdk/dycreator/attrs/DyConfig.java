// Stand-in for the ad SDK's template engine switches (not served): debug flag and its log.
package com.mbridge.msdk.dycreator.attrs;

import android.util.Log;

public final class DyConfig {
    public static boolean debug = false;

    private DyConfig() {
    }

    public static void log(String message) {
        if (debug) {
            Log.d("DyConfig", String.valueOf(message));
        }
    }
}
