// Stand-in for the ad SDK's app-info holder (not served): lays out the SDK's directories and keeps the app's version.
package com.mbridge.msdk.foundation.tools;

import android.content.Context;

import com.mbridge.msdk.foundation.same.directory.DirectoryManager;
import com.mbridge.msdk.foundation.same.directory.DirectoryPlan;

import java.io.File;

public final class AppInfo {
    private static String versionName = "";
    private static String versionCode = "";

    private AppInfo() {
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            return;
        }
        DirectoryManager.init(new DirectoryPlan(new File(context.getFilesDir(), "mbridge").getAbsolutePath()));
        DirectoryManager manager = DirectoryManager.getInstance();
        if (manager != null) {
            manager.createRoot();
        }
        load(context);
    }

    public static void load(Context context) {
        if (context != null) {
            versionName = DeviceUtils.getAppVersionName(context);
            versionCode = DeviceUtils.getAppVersionCode(context);
        }
    }

    public static String getAppVersionName() {
        return versionName;
    }

    public static String getAppVersionCode() {
        return versionCode;
    }
}
