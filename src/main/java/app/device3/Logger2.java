/*
 * Wraps android.util.Log so info messages appear only when debug output is on, while errors go
 * through Log.e.
 */
package app.device3;

import android.text.TextUtils;
import android.util.Log;

import sdk.DebugFlags;
import strings.StringDecoder;

@SuppressWarnings("WeakerAccess")
public final class Logger2 {

    public static void info(String msg) {

        if (DebugFlags.enabled && !TextUtils.isEmpty(msg)) {
            Log.i(StringDecoder.decode(""), msg);

        }

    }

    public static void error(String info, Exception exception) {
        // && binds tighter than ||, so any non-null exception is logged even with debug off;
        // without one, both the flag and a non-empty message are needed.
        if (DebugFlags.enabled && !TextUtils.isEmpty(info) || exception != null) {
            Log.e(StringDecoder.decode(""), info, exception);
        }
    }
}
