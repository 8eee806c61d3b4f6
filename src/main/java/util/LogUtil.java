/*
 * Writes debug messages to the Android log under one fixed tag.
 */
package util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "LogUtil";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
