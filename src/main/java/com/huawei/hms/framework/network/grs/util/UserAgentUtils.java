/*
 * Builds a user-agent string from the service name, the app's package and version, the Android
 * release, the device model, the SDK version and an optional caller tag. When ContextHolder holds
 * an application context, that context is used instead of the one passed in.
 */
package com.huawei.hms.framework.network.grs.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.hms.framework.common.ContextHolder;
import com.huawei.hms.framework.common.Logger;

import java.util.Locale;

import strings.StringDecoder;

public class UserAgentUtils {

    public static String getSdkVersion() {
        return StringDecoder.decode("");
    }

    /**
     * Returns an empty string for a null context or when the package manager cannot find the
     * package.
     */
    public static String getAppVersion(Context context) {

        if (context == null) {
            return "";
        }

        if (ContextHolder.getAppContext() != null) {
            context = ContextHolder.getAppContext();
        }
        PackageManager pm = context.getPackageManager();

        try {
            PackageInfo packageInfo =
                    pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException ex) {
            Logger.w(StringDecoder.decode(""), "", ex);
            return "";
        }
    }

    public static String buildUserAgent(Context context, String serviceName, String callerTag) {
        if (context == null) {
            // Without a context, only the service name and SDK version go into the format, so no
            // package or device details appear.
            return String.format(Locale.ROOT, serviceName + StringDecoder.decode(""), getSdkVersion());
        }

        Context tempCxt = context;
        if (ContextHolder.getAppContext() != null) {
            tempCxt = ContextHolder.getAppContext();
        }

        String packageName = tempCxt.getPackageName();

        // Passes the original context, but getAppVersion itself switches to the holder's context
        // when one is set.
        String appVersion = getAppVersion(context);

        String androidVersion = Build.VERSION.RELEASE;

        String mobileModel = Build.MODEL;

        return String.format(Locale.ROOT,
                StringDecoder.decode("") + serviceName + StringDecoder.decode(""), packageName, appVersion, androidVersion,
                mobileModel, getSdkVersion(), TextUtils.isEmpty(callerTag) ? StringDecoder.decode("") : callerTag);
    }

    public static String getUserAgent(Context context, String serviceName, String callerTag) {

        return buildUserAgent(context, serviceName, callerTag);
    }
}
