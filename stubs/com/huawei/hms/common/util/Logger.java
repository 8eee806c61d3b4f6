// Stand-in for the HMS common log facade: hands each line on to the base/log chain through SmartLog.
package com.huawei.hms.common.util;

import com.huawei.hms.ml.common.utils.SmartLog;

public final class Logger {
    private Logger() {
    }

    public static void i(String tag, String msg) {
        SmartLog.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        SmartLog.w(tag, msg);
    }
}
