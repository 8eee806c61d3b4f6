// Stand-in for the HMS network framework's context holder: the running application.
package com.huawei.hms.framework.common;

import android.app.ActivityThread;
import android.content.Context;

public final class ContextHolder {
    private ContextHolder() {
    }

    public static Context getAppContext() {
        return ActivityThread.currentApplication();
    }
}
