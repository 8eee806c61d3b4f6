/*
 * Filters log calls by a minimum Android priority, turns each accepted call into a LogRecord, and
 * passes the formatted text and the raw message to a LogHandler chain that starts with a
 * LogPrinter. init sets the logger tag and initialises the handler chain, so it should run before
 * logging.
 */
package com.huawei.hms.base.log;

import android.content.Context;
import android.util.Log;

import strings.StringDecoder;

/**
 * 基础库的日志
 */
public class BaseLogger {
    public int minLevel = Log.INFO;

    public String tag;

    public LogHandler handler = new LogPrinter();

    public void init(Context context, int minLevel, String tag) {
        this.minLevel = minLevel;
        this.tag = tag;
        this.handler.init(context, StringDecoder.decode(""));
    }

    public LogHandler getHandler() {
        return handler;
    }

    public void setHandler(LogHandler handler) {
        this.handler = handler;
    }

    /**
     * Priorities follow android.util.Log, so with the default INFO (4) a DEBUG (3) call is dropped
     * while WARN (5) passes.
     */
    public boolean isLoggable(int level) {
        return level >= minLevel;
    }

    public void log(int level, String tag, String message) {
        if (isLoggable(level)) {
            LogRecord record = createRecord(level, tag, message, null);
            String header = record.header() + record.bodyText();
            handler.print(header, level, tag, message);
        }
    }

    public void logWithThrowable(int level, String tag, String message, Throwable throwable) {
        if (isLoggable(level)) {
            LogRecord record = createRecord(level, tag, message, throwable);
            String header = record.header() + record.bodyText();
            // The handler's message argument gets the stack trace appended after a newline, apart
            // from the record text.
            handler.print(header, level, tag,
                    message + '\n' + Log.getStackTraceString(throwable));
        }
    }

    /**
     * Unlike log, this skips the isLoggable check and puts a newline between header and body.
     */
    public void info(String tag, String message) {
        LogRecord record = createRecord(Log.INFO, tag, message, null);
        String header = record.header() + '\n' + record.bodyText();
        handler.print(header, Log.INFO, tag, message);
    }

    public final LogRecord createRecord(int level, String tag, String message, Throwable t) {
        // The logger's own tag becomes the record's tag and the caller's tag becomes its domain;
        // depth 8 picks the stack frame reported as the call site.
        LogRecord record = new LogRecord(8, this.tag, level, tag);
        record.append(message);
        record.appendThrowable(t);
        return record;
    }
}
