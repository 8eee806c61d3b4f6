// Stand-in for SafeDK's instrumentation logger, which is injected into a built app and has no artifact.
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {
    private static final String TAG = "SafeDK";

    private Logger() {
    }

    public static void d(String... parts) {
        Log.d(TAG, String.join(" ", parts));
    }
}
