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
import appstate.AppStateUtil;
import strings.StringDecoder;
import logging.LogFileWriter;

import x5.a_2;
import x5.b_2;
import x5.c_2;
import x5.d_2;
import x5.i_2;
import x5.k_2;

public class PalmPrintsApp extends Application {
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

    public static String[] excludedHosts = new String[]{


    };

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        // SafeDK instrumentation runs before the actual startup work.
        Logger.d("SafeDK|SafeDK: App> Lcom/example/palmprints/base/PalmPrintsApp;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        performOnCreate(this);
    }

    public static void performOnCreate(PalmPrintsApp app) {
        app.superOnCreate();
        appContext = app.getApplicationContext();

        CrashReport.initCrashReport(getAppContext(), StringDecoder.decode(""), false);

        AppStateUtil.start(
                appContext, primaryHosts, excludedHosts, 5000L,
                ""
        );

        Analytics.init(appContext, StringDecoder.decode(""));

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

        app.initLogger(StrategyManager.isModeSet());

    }

    private void initLogger(boolean isDebug) {
        k_2 config = k_2.k()
                .d(false)
                .b(2)
                .c(1)
                .e(StringDecoder.decode(""))
                .a();

        i_2.a(new a_2(config));
        if (isDebug) {
            HandlerThread ht = new HandlerThread(StringDecoder.decode(""));
            ht.start();

            b_2 builder = b_2.c().c(
                            new d_2(new LogFileWriter(ht.getLooper(), getExternalCacheDir() + StringDecoder.decode("")))
                    )
                    .b(new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault()))
                    .d(StringDecoder.decode(""))
                    .a();
            i_2.a(new c_2(builder));
        }
    }

    private void superOnCreate() {
        super.onCreate();
    }
}
