// Stand-in for the ad SDK's logger (not served), every spelling of its levels: writes to android.util.Log.
package com.mbridge.msdk.foundation.tools;

import android.util.Log;

public class Logger2 {
    protected Logger2() {
    }

    private static String text(Object message) {
        return message == null ? "" : String.valueOf(message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, text(message));
    }

    public static void debug(String tag, String message) {
        d(tag, message);
    }

    public static void log(String tag, String message) {
        d(tag, message);
    }

    public static void i(String tag, Object message) {
        Log.i(tag, text(message));
    }

    public static void info(String tag, String message) {
        i(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, text(message));
    }

    public static void warn(String tag, String message) {
        w(tag, message);
    }

    public static void warning(String tag, String message) {
        w(tag, message);
    }

    public static void logWarn(String tag, String message) {
        w(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, text(message));
    }

    public static void e(String tag, String message, Throwable error) {
        Log.e(tag, text(message), error);
    }

    public static void error(String tag, String message) {
        e(tag, message);
    }

    public static void error(String tag, String message, Throwable error) {
        e(tag, message, error);
    }

    public static void logError(String tag, String message) {
        e(tag, message);
    }

    public static void logException(String tag, String message, Throwable error) {
        e(tag, message, error);
    }
}
