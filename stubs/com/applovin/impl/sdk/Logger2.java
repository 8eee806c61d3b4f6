// Stand-in for the AppLovin SDK's logger (the SDK is not served): writes to android.util.Log.
package com.applovin.impl.sdk;

import android.util.Log;

/**
 * Writes every message straight to android.util.Log at a fixed priority and never checks the
 * enabled or verbose flags. enabled stays true because nothing here sets it.
 */
public class Logger2 {
    private static volatile boolean enabled = true;
    private static volatile boolean verbose = false;

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isLoggingEnabled() {
        return enabled;
    }

    public static boolean isVerboseLoggingEnabled() {
        return verbose;
    }

    public static void setVerbose(boolean verbose) {
        Logger2.verbose = verbose;
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void error(String tag, String message, Throwable t) {
        Log.e(tag, message, t);
    }

    public void d(String tag, String message) {
        Log.d(tag, message);
    }

    public void d(String tag, String message, Throwable t) {
        Log.d(tag, message, t);
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public void debug(String tag, String message, Throwable t) {
        Log.d(tag, message, t);
    }

    public void e(String tag, String message) {
        Log.e(tag, message);
    }

    public void e(String tag, String message, Throwable t) {
        Log.e(tag, message, t);
    }

    public void log(String tag, String message) {
        Log.d(tag, message);
    }

    public void log(String tag, String message, Throwable t) {
        Log.d(tag, message, t);
    }

    public void logMessage(String tag, String message) {
        Log.i(tag, message);
    }

    public void logMessage(String tag, String message, Throwable t) {
        Log.i(tag, message, t);
    }

    public void logWarning(String tag, String message) {
        Log.w(tag, message);
    }

    public void logWarning(String tag, String message, Throwable t) {
        Log.w(tag, message, t);
    }

    public void logError(String tag, String message) {
        Log.e(tag, message);
    }

    public void logException(String tag, String message, Throwable t) {
        Log.e(tag, message, t);
    }
}
