/*
 * Writes each log call to Logcat under a prefixed tag, then forwards it unchanged to the next
 * handler, if one is set, so handlers form a chain; init only forwards.
 */
package com.huawei.hms.base.log;

import android.content.Context;
import android.util.Log;

import strings.StringDecoder;

public class LogPrinter implements LogHandler {
    public LogHandler next;

    @Override
    public void init(Context context, String module) {
        if (next != null) {
            next.init(context, module);
        }
    }

    @Override
    public void setNext(LogHandler handler) {
        this.next = handler;
    }

    @Override
    public void print(String text, int level, String tag, String message) {
        // Logcat gets the raw message, not the formatted text.
        Log.println(level, StringDecoder.decode("") + tag, message);
        if (next != null) {
            next.print(text, level, tag, message);
        }
    }
}
