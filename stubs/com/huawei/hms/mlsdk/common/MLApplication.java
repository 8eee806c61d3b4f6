// Stand-in for the ML SDK's application holder: the running app's context and its identity for the analyzers.
package com.huawei.hms.mlsdk.common;

import android.app.ActivityThread;
import android.content.Context;
import android.os.Bundle;

public class MLApplication {
    private static MLApplication instance;

    private final Context context;

    private MLApplication(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized MLApplication getInstance() {
        if (instance == null || instance.context != ActivityThread.currentApplication()) {
            instance = new MLApplication(ActivityThread.currentApplication());
        }
        return instance;
    }

    public Context getAppContext() {
        return context;
    }

    public String getUniqueKey() {
        return context.getPackageName();
    }

    public Bundle toBundle() {
        return new Bundle();
    }
}
