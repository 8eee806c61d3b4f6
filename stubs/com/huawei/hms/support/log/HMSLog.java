// Stand-in for the HMS support log facade: hands each line on to the base/log chain through SmartLog.
package com.huawei.hms.support.log;

import com.huawei.hms.ml.common.utils.SmartLog;

public final class HMSLog {
    private HMSLog() {
    }

    public static void e(String tag, String msg) {
        SmartLog.e(tag, msg);
    }
}
