// Stand-in for the ML SDK's log facade: hands each line on to the base/log chain (BaseLogger -> LogPrinter -> ...).
package com.huawei.hms.ml.common.utils;

import android.util.Log;

import com.huawei.hms.base.log.BaseLogger;

public final class SmartLog {
    public static final BaseLogger LOGGER = new BaseLogger();

    private SmartLog() {
    }

    public static void d(String tag, String msg) {
        LOGGER.log(Log.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        LOGGER.log(Log.INFO, tag, msg);
    }

    public static void i(String tag, String msg, String value) {
        LOGGER.log(Log.INFO, tag, msg + value);
    }

    public static void w(String tag, String msg) {
        LOGGER.log(Log.WARN, tag, msg);
    }

    public static void e(String tag, String msg) {
        LOGGER.log(Log.ERROR, tag, msg);
    }

    public static void e(String tag, String msg, String value) {
        LOGGER.log(Log.ERROR, tag, msg + value);
    }
}
