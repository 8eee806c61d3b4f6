/*
 * Captures one log call and renders it as a single newline-terminated text record for FileLogger.
 * The constructor stamps the time and calling thread. estimateSize drives the buffer threshold,
 * and toString produces the text that is written to the file.
 */
package app.log;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import strings.StringDecoder;

class LogEntry {
    private long threadId;
    private String threadName;
    private String tag;
    private long timeMillis;
    private String message;
    private Throwable throwable;
    private int level;

    public LogEntry(String tag, int level, String message, Throwable throwable) {
        this.threadName = null;
        this.tag = null;
        this.message = null;
        this.throwable = null;
        this.level = 0;
        this.level = level;
        this.tag = tag;
        this.message = message;
        this.throwable = throwable;
        // Taken when log() is called, not when the entry is written, so the recorded time and
        // thread are the caller's rather than the flush worker's.
        this.timeMillis = System.currentTimeMillis();
        this.threadId = Thread.currentThread().getId();
        this.threadName = Thread.currentThread().getName();
    }

    private static String levelName(int level) {
        switch (level) {
            case Log.VERBOSE:
                return StringDecoder.decode("");
            case Log.DEBUG:
                return StringDecoder.decode("");
            case Log.INFO:
                return StringDecoder.decode("");
            case Log.WARN:
                return StringDecoder.decode("");
            case Log.ERROR:
                return StringDecoder.decode("");
        }
        // Any level outside VERBOSE..ERROR, such as Log.ASSERT, falls through to this default
        // name.
        return StringDecoder.decode("");
    }

    private static String formatTime(long millis, String format) {
        Date date = new Date(millis);
        GregorianCalendar gcalendar = new GregorianCalendar();
        gcalendar.setTime(date);
        // The locale is fixed here, while FileLogger uses the device default, so text fields in
        // the timestamp do not vary with the device setting.
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        date = gcalendar.getTime();
        return sdf.format(date);
    }

    /**
     * Estimated size: message length plus a fixed overhead
     */
    public long estimateSize() {
        // Counts characters, not encoded bytes, plus 40 for the header. A 60-character message
        // estimates 100, and a null message estimates 40.
        return (message == null ? 0 : message.length()) + 40;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(levelName(level))
                .append(StringDecoder.decode(""))
                .append(formatTime(timeMillis, StringDecoder.decode("")))
                .append(StringDecoder.decode(""))
                .append(threadName).append(" ").append(threadId).append(StringDecoder.decode(""))
                .append(StringDecoder.decode(""))
                .append(tag).append(StringDecoder.decode(""))
                .append(StringDecoder.decode(""))
                .append(message)
                .append(StringDecoder.decode(""));
        // A stack trace, when present, is appended after the message, so a record can span several
        // lines; the final "\n" separates records.
        if (throwable != null) {
            sb.append(StringDecoder.decode("")).append(android.util.Log.getStackTraceString(throwable));
        }
        sb.append("\n");
        return sb.toString();
    }
}
