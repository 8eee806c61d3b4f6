package logging;

import android.util.Log;

/** Logs the screens' lifecycle steps (activities and fragments) to the system log. */
public final class PageLogger {
    private static final String TAG = "PageLogger";

    private PageLogger() {
    }

    public static void logActivity(String message) {
        Log.d(TAG, message);
    }

    public static void logFragment(String message) {
        Log.d(TAG, message);
    }
}
