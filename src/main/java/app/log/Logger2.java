package app.log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface Logger2 {
    /**
     * 打印日志
     *
     * @param level 日志级别。参考{@link android.util.Log}
     * @param tag 日志的tag
     * @param msg 要打印的日志消息。含参数格式，将msg和args结合后的string作为参数。
     * @param tr 要打印的异常日志
     */
    void log(int level, @NonNull String tag, @NonNull String msg, @Nullable Throwable tr); //log debug or other info

    /**
     * 该日志打印器是否能输出相应的日志
     *
     * @param level 日志级别。参考{@link android.util.Log}
     * @param tag 日志的tag
     * @return true: 能打印该日志；false: 不能打印该日志
     */
    boolean isLoggable(int level, @Nullable String tag);
}
