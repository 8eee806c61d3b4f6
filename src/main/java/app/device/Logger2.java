/*
 * Writes messages to the Android log under one fixed tag, gated by the debug flag.
 */
package app.device;

import android.text.TextUtils;
import android.util.Log;

import config.DebugConfig;
import strings.StringDecoder;

public final class Logger2 {
    public static void logInfo(String message) {
        if (DebugConfig.enabled && !TextUtils.isEmpty(message)) {
            Log.i(StringDecoder.decode(""), message);
        }
    }

    /**
     * Because || binds loosest, any call with a non-null exception is logged regardless of the
     * debug flag.
     */
    public static void logError(String message, Exception e) {
        if (DebugConfig.enabled && !TextUtils.isEmpty(message) || e != null) {
            Log.e(StringDecoder.decode(""), message, e);
        }
    }

}
