/*
 * Holds one log entry with its time, process and thread IDs and the caller's file and line, all
 * read from the current thread when the record is built. header renders these as a bracketed
 * prefix and bodyText renders the message after a leading space; toString joins the two.
 */
package com.huawei.hms.base.log;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Locale;

import strings.StringDecoder;

public class LogRecord {
    // 记录caller层数
    public int stackDepth;

    // 日志文本体
    public final StringBuilder message = new StringBuilder();

    // 日志标签
    public String tag = null;

    // 日志领域
    public String domain = StringDecoder.decode("");

    // 日志级别
    public int level = 0;

    // 记录时间
    public long timeMillis = 0L;

    // 记录线程ID
    public long threadId = 0L;

    // 进程ID
    public int processId;

    // 记录文件名
    public String fileName;

    // 记录行号
    public int lineNumber;

    public LogRecord(int stackDepth, String tag, int level, String domain) {
        this.stackDepth = stackDepth;
        this.tag = tag;
        this.level = level;
        if (domain != null) {
            this.domain = domain;
        }
        // Runs from the constructor, so the time and caller are those at creation, not at
        // printing.
        captureCaller();
    }

    public final LogRecord captureCaller() {
        timeMillis = System.currentTimeMillis();
        Thread thread = Thread.currentThread();
        threadId = thread.getId();
        processId = android.os.Process.myPid();

        StackTraceElement[] stacks = thread.getStackTrace();
        // When the stack is no deeper than stackDepth, fileName stays null and lineNumber 0, so
        // the header ends with "null:0]".
        if (stacks.length > stackDepth) {
            StackTraceElement stackTraceElement = stacks[stackDepth];
            fileName = stackTraceElement.getFileName();
            lineNumber = stackTraceElement.getLineNumber();

        }
        return this;
    }

    public String header() {
        StringBuilder builder = new StringBuilder();
        appendHeader(builder);
        return builder.toString();
    }

    public <T> LogRecord append(T value) {
        message.append(value);
        return this;
    }

    public LogRecord appendThrowable(Throwable tr) {
        // A newline goes in before the trace, so each call adds a line break to the message.
        append('\n').append(Log.getStackTraceString(tr));
        return this;
    }

    public String bodyText() {
        StringBuilder builder = new StringBuilder();
        appendBody(builder);
        return builder.toString();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        appendHeader(builder);
        appendBody(builder);
        return builder.toString();
    }

    /**
     * Levels other than the four handled map to their number, for example 2 (VERBOSE) gives "2".
     */
    public static String levelName(int level) {
        switch (level) {
            //Log.INFO
            case 4:
                return StringDecoder.decode("");
            //Log.DEBUG
            case 3:
                return StringDecoder.decode("");
            //Log.ERROR
            case 6:
                return StringDecoder.decode("");
            //Log.WARN
            case 5:
                return StringDecoder.decode("");
            default:
                return String.valueOf(level);
        }
    }

    public final StringBuilder appendHeader(StringBuilder builder) {
        // A new formatter is built for each header from a fixed pattern in the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());
        // Produces [time level/domain/tag pid:threadId file:line], in that order.
        builder.append('[')
                .append(sdf.format(timeMillis)).append(' ')
                .append(levelName(level)).append('/')
                .append(domain).append('/')
                .append(tag).append(' ')
                .append(processId).append(':')
                .append(threadId).append(' ')
                .append(fileName).append(':')
                .append(lineNumber).append(']');
        return builder;
    }

    public final StringBuilder appendBody(StringBuilder builder) {
        // The leading space separates the body from the header's closing bracket when toString
        // joins them.
        builder.append(' ').append(message.toString());
        return builder;
    }
}
