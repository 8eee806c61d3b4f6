/*
 * Static front end that formats a message once and hands it to every registered Logger2, starting
 * with a LogcatLogger added at class load. Each logger filters by its own isLoggable. All reads
 * and writes of the list hold the lock on Logger2.class, so register, getLogger and dispatch do
 * not interleave.
 */
package app.log;

import android.util.Log;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import strings.StringDecoder;

public final class LogManager {
    private final static List<Logger2> loggers = new ArrayList<>();
    private final static LogcatLogger defaultLogger = new LogcatLogger();

    static {
        loggers.add(defaultLogger);
    }

    /**
     * 注册日志打印器
     *
     * @param logger 日志打印器
     */
    public static void register(Logger2 logger) {
        if (logger == null) {
            return;
        }

        synchronized (Logger2.class) {
            boolean exists = false;
            for (Logger2 l : loggers) {
                // Duplicates are judged by exact runtime class, so a second FileLogger is silently
                // ignored, while a subclass counts as new.
                if (l.getClass().equals(logger.getClass())) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                loggers.add(logger);
            }
        }
    }

    public static void debug(String tag, String format, Object... args) {
        dispatch(Log.DEBUG, tag, null, format, args);
    }

    public static <T extends Logger2> T getLogger(Class<T> cls) {
        synchronized (Logger2.class) {
            T ret = null;
            for (Logger2 l : loggers) {
                if (l.getClass().equals(cls)) {
                    // The cast holds because the matched object's class equals cls; a subclass of
                    // cls is not returned, and null comes back when nothing matches.
                    ret = (T) l;
                    break;
                }
            }
            return ret;
        }
    }

    public static void info(String tag, String format, Object... args) {
        dispatch(Log.INFO, tag, null, format, args);
    }

    public static boolean isLoggable(int level, String tag) {
        // Asks only the logcat logger, so this can report false for a level that FileLogger would
        // still record.
        return defaultLogger.isLoggable(level, tag);
    }

    private static void dispatch(int priority, String tag, @Nullable Throwable tr, String format, Object... args) {
        // 格式化消息
        try {
            // Formatting happens only when arguments are given, so a message with a literal '%'
            // and no args passes through unchanged.
            if (args != null && args.length > 0) {
                format = String.format(format, args);
            }
        } catch (Exception e) {
            // A bad pattern or mismatched arguments keep the raw format text plus a suffix instead
            // of throwing to the caller.
            format = format + StringDecoder.decode("");
        }

        // 分发给打印器
        synchronized (Logger2.class) {
            for (Logger2 logger : loggers) {
                if (logger.isLoggable(priority, tag)) {
                    logger.log(priority, tag, format, tr);
                }
            }
        }
    }

    public static void warn(String tag, String format, Object... args) {
        dispatch(Log.WARN, tag, null, format, args);
    }
}
