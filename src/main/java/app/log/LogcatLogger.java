/*
 * Forwards each entry to android.util.Log at the matching level, using the overload with a
 * throwable only when one is present. Filtering relies on the system's per-tag level setting
 * through isLoggable.
 */
package app.log;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LogcatLogger implements Logger2 {

    private int printDebug(final String tag, final String msg, @Nullable final Throwable tr) {
        if (tr == null) {
            return Log.d(tag, msg);
        }
        return Log.d(tag, msg, tr);
    }

    private int printInfo(final String tag, final String msg, @Nullable final Throwable tr) {
        if (tr == null) {
            return Log.i(tag, msg);
        }
        return Log.i(tag, msg, tr);
    }

    private int printWarn(final String tag, final String msg, @Nullable final Throwable tr) {
        if (tr == null) {
            return Log.w(tag, msg);
        }
        return Log.w(tag, msg, tr);
    }

    private int printError(final String tag, final String msg, @Nullable final Throwable tr) {
        if (tr == null) {
            return Log.e(tag, msg);
        }
        return Log.e(tag, msg, tr);
    }

    private int printVerbose(final String tag, final String msg, @Nullable final Throwable tr) {
        if (tr == null) {
            return Log.v(tag, msg);
        }
        return Log.v(tag, msg, tr);
    }

    @Override
    public void log(final int level,
                    @NonNull final String tag, @NonNull final String msg,
                    final @Nullable Throwable throwable) {
        switch (level) {
            case Log.VERBOSE:
                printVerbose(tag, msg, throwable);
                break;
            case Log.DEBUG:
                printDebug(tag, msg, throwable);
                break;
            case Log.INFO:
                printInfo(tag, msg, throwable);
                break;
            case Log.WARN:
                printWarn(tag, msg, throwable);
                break;
            case Log.ERROR:
                // ERROR continues into the ASSERT case, which only breaks; ASSERT itself and any
                // level not listed print nothing.
                printError(tag, msg, throwable);
            case Log.ASSERT:
                break;
        }
    }

    @Override
    public boolean isLoggable(final int level, @Nullable final String tag) {
        // Null or empty tags and tags of 23 or more characters return false without consulting
        // Log.isLoggable, so entries with such tags never reach logcat through LogManager.
        if (!TextUtils.isEmpty(tag) && tag.length() < 23) {
            return Log.isLoggable(tag, level);
        }
        return false;
    }
}
