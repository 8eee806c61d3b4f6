// Stand-in for the AppLovin SDK's logger under its short names (the SDK is not served): the same logger as Logger2.
package com.applovin.impl.sdk;

import android.util.Log;

public class y_2 extends Logger2 {
    /** Whether logging is on. */
    public static boolean a() {
        return isEnabled();
    }

    public void b(String tag, String message) {
        debug(tag, message);
    }

    public void b(String tag, String message, Throwable t) {
        debug(tag, message, t);
    }

    public void c(String tag, String message) {
        logMessage(tag, message);
    }

    public static void c(String tag, String message, Throwable t) {
        error(tag, message, t);
    }

    public void d(String tag, String message) {
        logWarning(tag, message);
    }

    public static void f(String tag, String message) {
        warn(tag, message);
    }

    public static void h(String tag, String message) {
        Log.e(tag, message);
    }
}
