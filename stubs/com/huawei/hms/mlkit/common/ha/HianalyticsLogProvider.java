// Stand-in for the ML kit's analytics reporter: times the events it is given and sends them nowhere.
package com.huawei.hms.mlkit.common.ha;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class HianalyticsLogProvider {
    private static final HianalyticsLogProvider INSTANCE = new HianalyticsLogProvider();

    private final Map<String, Long> timers = new HashMap<>();

    public static HianalyticsLogProvider getInstance() {
        return INSTANCE;
    }

    public synchronized void initTimer(String module) {
        timers.put(module, System.currentTimeMillis());
    }

    public synchronized void reportAndCancelTimer(String module) {
        timers.remove(module);
    }

    public HianalyticsLog logBegin(Context context, Bundle bundle) {
        HianalyticsLog log = new HianalyticsLog();
        log.beginTime = System.currentTimeMillis();
        return log;
    }

    public void logEnd(HianalyticsLog log) {
        if (log != null) {
            log.endTime = System.currentTimeMillis();
        }
    }
}
