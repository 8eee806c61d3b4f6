/*
 * Buffers log entries in memory and writes them in batches to rotating files in a directory under
 * the app's external cache. log() appends a LogEntry to a synchronized list, adds its estimated
 * size to pendingBytes, and schedules a debounced message on a background HandlerThread. That
 * message flushes only past 32 KB, while a separate self-repeating message flushes whatever is
 * pending every 10 seconds. Flushing goes through writeEntries, which asks getLogFile for a
 * target. getLogFile keeps the current file while it is under 3 MB and its name matches the write
 * time, and otherwise starts a new file and prunes the oldest. initInstance lazily creates one
 * shared instance.
 */
package app.log;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import strings.StringDecoder;

public class FileLogger implements Logger2 {

    /**
     * Cached target file; on first use it is seeded with the most recently modified file in
     * logDir, so writing resumes in that file after a restart.
     */
    private File currentFile;
    private File logDir;
    private List<LogEntry> pending;
    private static FileLogger instance;
    private volatile long pendingBytes;
    private Handler handler;
    private int minLevel;

    static {
        StringDecoder.decode("");
    }

    private FileLogger(Context context, String userId, int minLevel) {
        this.pending = Collections.synchronizedList(new ArrayList<LogEntry>());
        this.pendingBytes = 0;
        this.minLevel = minLevel;

        // The worker thread below and its handler exist for the life of the process; message 0
        // reposts itself, so the thread never goes idle for good.
        logDir = new File(context.getExternalCacheDir() + File.separator + StringDecoder.decode(""));
        HandlerThread workerThread = new HandlerThread(StringDecoder.decode(""), 1);
        workerThread.start();
        handler = new Handler(workerThread.getLooper()) {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // 定时批量刷新
                        flushPending();
                        sendEmptyMessageDelayed(0, 10000);
                        break;
                    case 1:
                        // 缓存超过阈值时刷新
                        flushIfFull();
                        break;
                }
            }
        };
        // Sending message 0 right away runs a first flush (a no-op while empty) and starts the
        // 10-second loop.
        Message message = handler.obtainMessage();
        message.what = 0;
        handler.sendMessage(message);
    }

    // 日志文件达到 30 个时删除最旧的一个，避免占用太多空间。
    private void removeOldestFile(File[] files) {
        // Deletes exactly one file per call, and only once 30 or more exist; with 30 files, the
        // oldest is removed before the new file is first written, so the count stays at 30.
        if (files != null && files.length >= 30) {
            // 按修改时间降序，最后一个即最旧的文件
            Arrays.sort(files, new Comparator<File>() {
                public int compare(final File f1, final File f2) {
                    return Long.valueOf(f2.lastModified()).compareTo(f1.lastModified());
                }
            });
            files[files.length - 1].delete();
        }
    }

    private synchronized void flushPending() {
        // Synchronized on this like log(), so no entry can be added between writing the list and
        // clearing it. If writeEntries fails, the exception is only printed and the buffer is
        // still cleared, so those entries are dropped.
        if (pendingBytes <= 0) {
            return;
        }
        writeEntries(pending);
        pending.clear();
        pendingBytes = 0;
    }

    private String formatDate(long timeMillis) {
        // A new SimpleDateFormat per call, because that class keeps mutable state and must not be
        // shared across threads.
        return new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault()).format(timeMillis);
    }

    public static FileLogger getInstance(Context context, String classId) {
        return initInstance(context, classId, Log.INFO);
    }

    public static FileLogger initInstance(Context context, String classId, int initialLevel) {
        synchronized (FileLogger.class) {
            // Only the first call's context and level take effect; later calls return the same
            // instance and ignore their arguments.
            if (instance == null) {
                instance = new FileLogger(context, classId, initialLevel);
            }
        }
        return instance;
    }

    // 每次写log的时候要判断文件是否是同一个文件，如果过期则创建新的文件。
    private File getLogFile(long when) {
        // Listed before any new file exists, so removeOldestFile below counts only files already
        // on disk; this is null while the directory is missing.
        File[] files = logDir.listFiles();
        if (currentFile == null) {
            if (!logDir.exists() && !logDir.mkdirs()) {
                return null;
            } else if (files != null && files.length > 0) {
                Arrays.sort(files, new Comparator<File>() {
                    public int compare(final File f1, final File f2) {
                        return Long.valueOf(f2.lastModified()).compareTo(f1.lastModified());
                    }
                });
                currentFile = files[0];
            }
        }
        // currentFile.length() is 0 for a file not yet created, so a freshly chosen name passes
        // the size check until it grows past 3 * 1024 * 1024 bytes.
        if (currentFile != null && currentFile.length() < 3 * 1024 * 1024 && isFileForTime(currentFile.getName().replace(StringDecoder.decode(""), ""), when)) {
            return currentFile;
        } else {
            // Also reached when the directory was just created; files is then null and nothing is
            // pruned.
            currentFile = new File(logDir + File.separator + formatDate(when) + StringDecoder.decode(""));
            removeOldestFile(files);
            return currentFile;
        }
    }

    // 缓存超过 32KB 时写入磁盘
    private synchronized void flushIfFull() {
        // The threshold is in estimated units from LogEntry.estimateSize. With 60-character
        // messages (100 each), 327 entries give 32700 and do not flush, while 328 give 32800 >
        // 32768 and do.
        if (pendingBytes > 32 * 1024) {
            flushPending();
        }
    }

    // 判断日志文件名中的时间与给定时间是否一致
    private boolean isFileForTime(String dateStr, long when) {
        SimpleDateFormat sdf1 = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());
        SimpleDateFormat sdf2 = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());
        try {
            // The name is parsed with the first pattern and reformatted with the second, so two
            // times match when they agree in whatever fields the second pattern keeps. An
            // unparsable name yields false and forces a new file.
            String date1 = sdf2.format(sdf1.parse(dateStr));
            String date2 = sdf2.format(when);
            return date1.equals(date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    private void writeEntries(List<LogEntry> entries) {
        // The lock is static, so writes from any instance are serialized, including getLogFile's
        // update of currentFile.
        synchronized (lock) {
            if (entries == null) {
                return;
            }
            FileOutputStream outputStream = null;
            try {
                File file = getLogFile(System.currentTimeMillis());
                if (file == null) {
                    return;
                }
                // Append mode keeps earlier content when reusing a file across flushes or
                // restarts.
                outputStream = new FileOutputStream(file, true);
                for (int i = 0; i < entries.size(); i++) {
                    outputStream.write(entries.get(i).toString().getBytes(StringDecoder.decode("")));
                }
                outputStream.flush();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private static final byte[] lock = new byte[0];

    public synchronized void log(final int level,
                                 @NonNull final String tag, @NonNull final String msg,
                                 final @Nullable Throwable tr) {
        LogEntry entry = new LogEntry(tag, level, msg, tr);
        pending.add(entry);
        pendingBytes += entry.estimateSize();

        // 防抖
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 500);
    }

    @Override
    public boolean isLoggable(final int level, @Nullable final String tag) {
        // The tag is ignored. With the default Log.INFO from getInstance, INFO, WARN, ERROR and
        // ASSERT pass, while DEBUG and VERBOSE do not.
        return level >= minLevel;
    }

    /**
     * 获取最近一段时间的日志
     *
     * @param limit 最多几个日志文件
     */
    public File[] getRecentFiles(int limit) {
        if (logDir.listFiles() != null && logDir.listFiles().length > 0) {
            final File[] files = logDir.listFiles();
            // 按修改时间降序
            Arrays.sort(files, new Comparator<File>() {
                public int compare(final File f1, final File f2) {
                    return Long.valueOf(f2.lastModified()).compareTo(f1.lastModified());
                }
            });
            // Files are sorted newest first, so the copy keeps the newest min(limit, count); with
            // 5 files and limit 3, the three most recently modified are returned. A missing or
            // empty directory yields null.
            int limitSize = Math.min(limit, files.length);
            File[] recentFiles = new File[limitSize];
            System.arraycopy(files, 0, recentFiles, 0, limitSize);
            return recentFiles;
        }
        return null;
    }
}
