/*
 * Application entry point that sets up process-wide services once at launch. onCreate hands off to
 * the static performOnCreate, which first runs the framework's Application.onCreate and stores the
 * application context for static access. It then starts crash reporting, AppStateUtil with the
 * primary and excluded host lists, analytics and a StrategyManager configuration. Last, it
 * installs loggers whose disk output depends on a StrategyManager flag. The host lists are public
 * static arrays filled through StringDecoder when the class loads.
 */
package com.example.palmprints.base;

import android.app.Application;
import android.content.Context;
import android.os.HandlerThread;
import android.support.multidex.MultiDex;

import com.example.palmprints.util.strategy.StrategyManager;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.tencent.bugly.crashreport.CrashReport;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.analytics.Analytics;
import state.AppStateUtil;
import strings.StringDecoder;
import logging.LogFileWriter;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.CsvFormatStrategy;
import com.orhanobut.logger.DiskLogAdapter;
import com.orhanobut.logger.DiskLogStrategy;
import com.orhanobut.logger.PrettyFormatStrategy;

public class PalmPrintsApp extends Application {
    /**
     * Null until performOnCreate runs, so getAppContext returns null if called earlier.
     */
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public static String[] primaryHosts = new String[]{
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
    };

    public static String[] backupHosts = new String[]{
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
    };

    /**
     * Declared empty, so AppStateUtil.start receives a zero-length exclusion list.
     */
    public static String[] excludedHosts = new String[]{


    };

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing in attachBaseContext lets classes from secondary dex files load before
        // onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        // SafeDK instrumentation runs before the actual startup work.
        Logger.d("SafeDK|SafeDK: App> Lcom/example/palmprints/base/PalmPrintsApp;->onCreate()V");
        // The instrumentation hook runs first, then all startup work.
        DexBridge.appClassOnCreateBefore(this);
        performOnCreate(this);
    }

    /**
     * Static, so it takes the application explicitly. super.onCreate cannot be called from a
     * static method, which is why it goes through the superOnCreate helper.
     */
    public static void performOnCreate(PalmPrintsApp app) {
        app.superOnCreate();
        // Set before any service setup because the calls that follow read it through getAppContext
        // or appContext.
        appContext = app.getApplicationContext();

        CrashReport.initCrashReport(getAppContext(), StringDecoder.decode(""), false);

        AppStateUtil.start(
                appContext, primaryHosts, excludedHosts, 5000L,
                ""
        );

        Analytics.init(appContext, StringDecoder.decode(""));

        // The builder receives 4 keys, 26 values and 14 extras, plus a count of 4, the same number
        // as the keys. start then applies the whole configuration with the application context.
        StrategyManager.builder().setMode(0)

                .setName(StringDecoder.decode(""))

                .setKeys(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                )

                .setValues(
                        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                        StringDecoder.decode(""), StringDecoder.decode("")
                )

                .setExtras(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                )

                .setCount(4)

                .start(appContext);

        // The flag is read after StrategyManager.start has been called; a true result adds file
        // logging on top of logcat.
        app.initLogger(StrategyManager.isModeSet());

    }

    private void initLogger(boolean isDebug) {
        // Logcat output omits thread info, prints two stack frames and skips one extra frame at
        // the top of the trace.
        PrettyFormatStrategy prettyFormat = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .methodCount(2)
                .methodOffset(1)
                .tag(StringDecoder.decode(""))
                .build();

        com.orhanobut.logger.Logger.addLogAdapter(new AndroidLogAdapter(prettyFormat));
        if (isDebug) {
            HandlerThread ht = new HandlerThread(StringDecoder.decode(""));
            // The thread must be started before getLooper is called, since getLooper returns null
            // for a thread that is not running.
            ht.start();

            // File writes go through LogFileWriter on the background looper, keeping disk work off
            // the main thread. The file path is the external cache directory plus a suffix from
            // StringDecoder.
            CsvFormatStrategy csvFormat = CsvFormatStrategy.newBuilder().logStrategy(
                            new DiskLogStrategy(new LogFileWriter(ht.getLooper(), getExternalCacheDir() + StringDecoder.decode("")))
                    )
                    .dateFormat(new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault()))
                    .tag(StringDecoder.decode(""))
                    .build();
            com.orhanobut.logger.Logger.addLogAdapter(new DiskLogAdapter(csvFormat));
        }
    }

    /**
     * Lets the static performOnCreate reach Application.onCreate through an instance method.
     */
    private void superOnCreate() {
        super.onCreate();
    }
}
