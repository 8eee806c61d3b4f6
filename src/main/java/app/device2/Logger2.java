/*
 * Wrappers over android.util.Log: info logs only non-empty messages while DebugConfig.enabled is
 * set, and error logs whenever an exception is given, whatever the debug flag.
 */
package app.device2;

import android.text.TextUtils;
import android.util.Log;

import core.DebugConfig;
import strings.StringDecoder;

public final class Logger2 {

    public static void info(String message) {
        if (core.DebugConfig.enabled) {
            if (!TextUtils.isEmpty(message)) {
                Log.i(StringDecoder.decode(""), message);
            }
        }
    }

    public static void error(String message, Exception ex) {
        if ((DebugConfig.enabled && !TextUtils.isEmpty(message)) || ex != null) {
            Log.e(StringDecoder.decode(""), message, ex);
        }
    }
}
