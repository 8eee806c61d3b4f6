/*
 * Catches uncaught exceptions for the whole process, decides from a configurable error tag whether
 * a crash concerns it, and if so writes a crash log file, reports it and kills the process.
 * uncaughtException extracts candidate patterns from the tag with a regex and passes the chosen
 * one to dispatchCrash. That method saves a log through saveCrashLog and buildReport, then hands
 * the report text and file to uiHandler, which sends them with ReportSender. Crashes that do not
 * match go to the handler that was installed before register. The object is a process-wide
 * singleton that holds its Context only weakly.
 */
package com.mbridge.msdk.foundation.same.report.crash;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;

import com.mbridge.msdk.cache.CacheManager;
import com.mbridge.msdk.cache.SdkConfig;
import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;
import com.mbridge.msdk.foundation.same.directory.DirectoryType;
import com.mbridge.msdk.foundation.same.directory.DirectoryManager;
import com.mbridge.msdk.foundation.same.report.ReportSender;
import com.mbridge.msdk.foundation.store.config.ConfigStore;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class CrashReporter implements Thread.UncaughtExceptionHandler {
    private static volatile CrashReporter instance;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Throwable crashThrowable;
    /**
     * Created with the no-argument Handler constructor, so it binds to the Looper of the thread
     * that first calls getInstance; Android throws there if that thread has no Looper.
     */
    Handler uiHandler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only messages with what 101 are handled. They carry a map holding the report text
            // and the log file, and the message is dropped if the Context has already been
            // collected.
            if (msg.what == 101) {
                Context context = CrashReporter.this.contextRef.get();
                if (context == null) {
                    return;
                }
                Object object = msg.obj;
                if (object instanceof HashMap) {
                    HashMap hashMap = (HashMap) object;
                    if (hashMap != null) {
                        new ReportSender(context).sendReport((String) hashMap.get(StringDecoder.StringDecoder.decode("")), (File) hashMap.get(StringDecoder.StringDecoder.decode("")));
                    }
                }
            }
        }
    };
    private WeakReference<Context> contextRef;

    private CrashReporter(Context applicationContext) {
        this.contextRef = new WeakReference<>(applicationContext);
    }

    /**
     * Returns 0 when the package cannot be found.
     */
    private int getVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            return packageManager.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns an empty name when the package cannot be found; the empty string also serves as the
     * log tag.
     */
    private static String getVersionName(Context context) {
        String str = "";
        try {
            return context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(str, e.getMessage());
            return str;
        }
    }

    /**
     * Returns null if the package is missing. A label resource of 0 makes getString throw, and
     * buildReport's inner catch handles that.
     */
    private String getAppLabel(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            int i = packageManager.getPackageInfo(context.getPackageName(), 0).applicationInfo.labelRes;
            return context.getResources().getString(i);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable th) {
        String str;
        try {
            // Stored in the field because saveCrashLog reads the throwable from there rather than
            // taking a parameter.
            this.crashThrowable = th;
            SdkConfig loadSetting = CacheManager.getInstance().loadSetting(AppInfoCache.getInstance().getAppId());
            if (loadSetting == null) {
                loadSetting = CacheManager.getInstance().createDefaultSetting();
            }
            if (loadSetting.getErrorTag() == null) {
                str = StringDecoder.StringDecoder.decode("");
            } else {
                str = loadSetting.getErrorTag();
            }
            List<String> findMatches = findMatches(str, StringDecoder.StringDecoder.decode(""));
            if (findMatches.size() > 0) {
                String pattern = findMatches.get(0);
                for (int i = 0; i < findMatches.size(); i++) {
                    if (getStackTraceString(th).contains(findMatches.get(i))) {
                        pattern = findMatches.get(i);
                        break;
                    }
                }
                dispatchCrash(getStackTraceString(th), pattern, th, thread);
                return;
            }
            dispatchCrash(getStackTraceString(th), str, th, thread);
        } catch (Exception e) {
            // Any failure while handling ends the process after the delay, without calling the
            // previous handler.
            killProcessAfterDelay(thread, th);
            e.printStackTrace();
        }
    }

    /**
     * Double-checked locking on a volatile field; the context argument is used only by the call
     * that creates the instance, and later calls ignore it.
     */
    public static CrashReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (CrashReporter.class) {
                if (instance == null) {
                    instance = new CrashReporter(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns null when no throwable has been recorded or writing fails. Otherwise it returns a
     * map with the log file and the formatted timestamp, which dispatchCrash uses to rebuild the
     * report with the same time.
     */
    private HashMap<String, Object> saveCrashLog() {
        HashMap<String, Object> hashMap = new HashMap<>();
        if (this.crashThrowable == null) {
            return null;
        }
        String str = DirectoryManager.getDirectoryPath(DirectoryType.CRASH);
        File file = new File(str + StringDecoder.StringDecoder.decode(""));
        if (!file.exists()) {
            // Creates the crash directory if needed; the log file itself is named from the
            // timestamp below.
            file.mkdirs();
        }
        String format = new SimpleDateFormat(StringDecoder.StringDecoder.decode(""))
                .format(new Date(System.currentTimeMillis()));
        File file2 = new File(str + StringDecoder.StringDecoder.decode("") + StringDecoder.StringDecoder.decode("") + format + StringDecoder.StringDecoder.decode(""));
        try {
            PrintWriter printWriter = new PrintWriter(new BufferedWriter(new FileWriter(file2)));
            // The file holds the JSON report, then a separator line, then the full stack trace,
            // including causes.
            printWriter.println(buildReport(this.crashThrowable, format));
            printWriter.println(StringDecoder.StringDecoder.decode(""));
            this.crashThrowable.printStackTrace(printWriter);
            printWriter.close();
            hashMap.put(StringDecoder.StringDecoder.decode(""), file2);
            hashMap.put(StringDecoder.StringDecoder.decode(""), format);
            return hashMap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Keeps the previous default handler so that crashes which do not match can still be passed
     * on; it must be called before any crash is to be caught.
     */
    public final void register() {
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * Returns an empty string if the Context is gone or anything throws, including Errors, since
     * it catches Throwable.
     */
    private String buildReport(Throwable th, String crashTime) {
        try {
            JSONObject jSONObject = new JSONObject();
            Context context = this.contextRef.get();
            if (context == null) {
                return "";
            }
            // Converts bytes to megabytes by dividing by 1048576, so 268435456 bytes gives 256.0.
            // The max and total values are stored as strings, the free value as a float.
            float maxMem = (float) ((((double) Runtime.getRuntime().maxMemory()) * 1.0d) / ((double) 1048576));
            float totalMemory = (float) ((((double) Runtime.getRuntime().totalMemory()) * 1.0d) / ((double) 1048576));
            float freeMemory = (float) ((((double) Runtime.getRuntime().freeMemory()) * 1.0d) / ((double) 1048576));
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            long usableSpace = externalStorageDirectory.getUsableSpace();
            long totalSpace = externalStorageDirectory.getTotalSpace();
            String formatFileSize = Formatter.formatFileSize(context, usableSpace);
            String formatFileSize2 = Formatter.formatFileSize(context, totalSpace);
            jSONObject.put(StringDecoder.StringDecoder.decode(""), String.valueOf(maxMem));
            jSONObject.put(StringDecoder.StringDecoder.decode(""), String.valueOf(totalMemory));
            jSONObject.put(StringDecoder.StringDecoder.decode(""), freeMemory);
            jSONObject.put(StringDecoder.StringDecoder.decode(""), formatFileSize);
            jSONObject.put(StringDecoder.StringDecoder.decode(""), formatFileSize2);
            jSONObject.put(StringDecoder.StringDecoder.decode(""), crashTime);
            String string = ConfigStore.getInstance().getString(StringDecoder.StringDecoder.decode(""));
            if (!TextUtils.isEmpty(string)) {
                jSONObject.put(StringDecoder.StringDecoder.decode(""), string);
            }
            try {
                jSONObject.put(StringDecoder.StringDecoder.decode(""), Build.VERSION.SDK_INT);
                jSONObject.put(StringDecoder.StringDecoder.decode(""), getVersionCode(context));
                jSONObject.put(StringDecoder.StringDecoder.decode(""), getVersionName(context));
                jSONObject.put(StringDecoder.StringDecoder.decode(""), getAppLabel(context));
            } catch (Exception unused) {
                jSONObject.put(StringDecoder.StringDecoder.decode(""), 0);
                jSONObject.put(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode(""));
                jSONObject.put(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode(""));
                jSONObject.put(StringDecoder.StringDecoder.decode(""), "");
            }
            StringWriter stringWriter = new StringWriter();
            th.printStackTrace(new PrintWriter(stringWriter));
            jSONObject.put(StringDecoder.StringDecoder.decode(""), stringWriter.toString());
            String stringBuilder = new StringBuilder().append(StringDecoder.StringDecoder.decode("")).append(StringDecoder.StringDecoder.decode("") + jSONObject.toString()).toString();
            return stringBuilder;
        } catch (Throwable th2) {
            th2.printStackTrace();
            return "";
        }
    }

    /**
     * Joins only the frames of the outermost throwable, one per line, without its message or
     * causes, so pattern matching sees only frame text; two frames a and b give "a\nb\n".
     */
    private String getStackTraceString(Throwable th) {
        StackTraceElement[] stackTrace = th.getStackTrace();
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < stackTrace.length; i++) {
            stringBuilder.append(new StringBuilder().append(stackTrace[i].toString()).append("\n").toString());
        }
        return stringBuilder.toString();
    }

    // Crashes whose stack trace contains the pattern are saved and reported; all others go to the previous handler.
    private void dispatchCrash(String str, String str2, Throwable th, Thread thread) {
        // The report is sent only when saving produced a file entry, but the process is killed
        // after a crash matches even if saving failed.
        if (str.contains(str2)) {
            HashMap saveCrashLog = saveCrashLog();
            if (saveCrashLog != null && saveCrashLog.get(StringDecoder.StringDecoder.decode("")) != null) {
                Message obtain = Message.obtain();
                HashMap hashMap = new HashMap();
                // buildReport runs again here with the saved timestamp, so the memory figures are
                // sampled a second time rather than taken from the file.
                hashMap.put(StringDecoder.StringDecoder.decode(""), buildReport(th, (String) saveCrashLog.get(StringDecoder.StringDecoder.decode(""))));
                hashMap.put(StringDecoder.StringDecoder.decode(""), saveCrashLog.get(StringDecoder.StringDecoder.decode("")));
                obtain.obj = hashMap;
                obtain.what = 101;
                // a crash on the handler's own thread has stopped its looper, so the report is handled here
                if (thread == this.uiHandler.getLooper().getThread()) {
                    this.uiHandler.dispatchMessage(obtain);
                } else {
                    this.uiHandler.sendMessage(obtain);
                }
            }
            killProcessAfterDelay(thread, th);
            return;
        }
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.defaultHandler;
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(thread, th);
        }
    }

    /**
     * Collects capture group 1 of each match. An invalid regex or one without a group throws, and
     * the list found so far is returned, which may be empty.
     */
    private List<String> findMatches(String str, String str2) {
        List<String> arrayList = new ArrayList<>();
        try {
            Matcher matcher = Pattern.compile(str2).matcher(str);
            while (matcher.find()) {
                arrayList.add(matcher.group(1));
            }
            return arrayList;
        } catch (Exception e) {
            e.printStackTrace();
            return arrayList;
        }
    }

    // Gives the report message time to be handled before the process is killed.
    private void killProcessAfterDelay(Thread thread, Throwable th) {
        try {
            // The sleep runs on the crashing thread, and the process is killed afterwards even if
            // the sleep is interrupted.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
