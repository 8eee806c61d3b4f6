// Stand-in for the HMS network framework's log facade: formats the arguments and hands the line on to the
// base/log chain through SmartLog's logger.
package com.huawei.hms.framework.common;

import android.util.Log;

import com.huawei.hms.ml.common.utils.SmartLog;

import java.util.IllegalFormatException;
import java.util.Locale;

public final class Logger {
    private Logger() {
    }

    public static void v(String tag, String msg, Object... args) {
        SmartLog.LOGGER.log(Log.VERBOSE, tag, format(msg, args));
    }

    public static void d(String tag, String msg, Object... args) {
        SmartLog.LOGGER.log(Log.DEBUG, tag, format(msg, args));
    }

    public static void i(String tag, String msg, Object... args) {
        SmartLog.LOGGER.log(Log.INFO, tag, format(msg, args));
    }

    public static void w(String tag, String msg, Object... args) {
        SmartLog.LOGGER.log(Log.WARN, tag, format(msg, args));
    }

    public static void w(String tag, String msg, Throwable t) {
        SmartLog.LOGGER.logWithThrowable(Log.WARN, tag, msg, t);
    }

    public static void e(String tag, String msg, Object... args) {
        SmartLog.LOGGER.log(Log.ERROR, tag, format(msg, args));
    }

    private static String format(String msg, Object... args) {
        if (args == null || args.length == 0) {
            return msg;
        }
        try {
            return String.format(Locale.ROOT, msg, args);
        } catch (IllegalFormatException e) {
            StringBuilder builder = new StringBuilder(msg);
            for (Object arg : args) {
                builder.append(' ').append(arg);
            }
            return builder.toString();
        }
    }
}
