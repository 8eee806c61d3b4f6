// Stand-in for the ad SDK's device-info helper (not served): values read from the Android APIs.
package com.mbridge.msdk.foundation.tools;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;

import java.util.Locale;
import java.util.TimeZone;

public final class DeviceUtils {
    private static volatile String userAgent = "";
    private static volatile int packageState = -1;
    private static volatile Context appContext;

    private DeviceUtils() {
    }

    public static void initDevice(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    public static void initialize(Context context) {
        initDevice(context);
        getUserAgent(context);
    }

    public static void scheduleRefresh(Context context) {
        initialize(context);
    }

    public static void setPackageState(int state) {
        packageState = state;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /** The device maker and model, lower case. */
    public static String getDeviceInfo(Context context) {
        return (Build.MANUFACTURER + " " + Build.MODEL).toLowerCase(Locale.US);
    }

    public static String getCpuAbi() {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getAppName(Context context) {
        if (context == null) {
            return "";
        }
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return label == null ? "" : label.toString();
    }

    public static String getMcc(Context context) {
        String operator = getNetworkOperator();
        return operator.length() >= 3 ? operator.substring(0, 3) : "";
    }

    public static String getMnc(Context context) {
        String operator = getNetworkOperator();
        return operator.length() > 3 ? operator.substring(3) : "";
    }

    /** Width x height as seen in the given orientation (2 = landscape). */
    public static String getScreenSize(Context context, int orientation) {
        if (context == null) {
            return "";
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        return orientation == Configuration.ORIENTATION_LANDSCAPE ? longSide + "x" + shortSide : shortSide + "x" + longSide;
    }

    public static String getKernelVersion() {
        return System.getProperty("os.version", "");
    }

    public static String getRomVersion() {
        return Build.DISPLAY;
    }

    public static String getCarrier(Context context) {
        if (context == null) {
            return "";
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getNetworkOperatorName();
        return name == null ? "" : name;
    }

    public static int getResolutionWidth(Context context) {
        return context == null ? 0 : context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getResolutionHeight(Context context) {
        return context == null ? 0 : context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getDisplayDensity(Context context) {
        return context == null ? 0f : context.getResources().getDisplayMetrics().density;
    }

    /** Long side over short side in the given orientation, two decimals. */
    public static String getScreenRatio(Context context, int orientation) {
        int w = getResolutionWidth(context);
        int h = getResolutionHeight(context);
        if (w == 0 || h == 0) {
            return "";
        }
        float ratio = orientation == Configuration.ORIENTATION_LANDSCAPE ? (float) Math.max(w, h) / Math.min(w, h)
                : (float) Math.min(w, h) / Math.max(w, h);
        return String.format(Locale.US, "%.2f", ratio);
    }

    public static String getOrientationName(Context context, int orientation) {
        return orientation == Configuration.ORIENTATION_LANDSCAPE ? "landscape"
                : orientation == Configuration.ORIENTATION_PORTRAIT ? "portrait" : "undefined";
    }

    public static String getNetworkSubtype(Context context, int type) {
        if (context == null) {
            return "";
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null ? getNetworkTypeName(context, type) : String.valueOf(info.getSubtypeName());
    }

    /** 1 on Android (the only system here). */
    public static int getOsType(Context context) {
        return 1;
    }

    public static String getOsTypeName(Context context, int type) {
        return type == 1 ? "android" : "";
    }

    /** Whether the screen is on: 1, or 0. */
    public static String getDeviceState() {
        if (appContext == null) {
            return "0";
        }
        android.os.PowerManager pm = (android.os.PowerManager) appContext.getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isInteractive() ? "1" : "0";
    }

    /** The value put into a page in place of the device placeholder: the user agent. */
    public static String getReplacementValue() {
        return userAgent;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getOsName() {
        return "android " + Build.VERSION.RELEASE;
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getLanguage(Context context) {
        if (context == null) {
            return getLanguage();
        }
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    public static String getTimeZone() {
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT, Locale.US);
    }

    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    public static String getCountryCodeSafe() {
        return Locale.getDefault().getCountry();
    }

    public static String getNetworkOperator() {
        if (appContext == null) {
            return "";
        }
        TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getNetworkOperator();
        return operator == null ? "" : operator;
    }

    public static String getPackageName(Context context) {
        return context == null ? "" : context.getPackageName();
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = context == null ? null : packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getAppVersionCode(Context context) {
        PackageInfo info = context == null ? null : packageInfo(context);
        return info == null ? "" : String.valueOf(info.getLongVersionCode());
    }

    public static int getOrientation(Context context) {
        if (context == null) {
            return Configuration.ORIENTATION_UNDEFINED;
        }
        return context.getResources().getConfiguration().orientation;
    }

    public static int getNetworkType(Context context) {
        if (context == null) {
            return -1;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null ? -1 : info.getType();
    }

    public static String getNetworkTypeName(Context context, int type) {
        switch (type) {
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            case ConnectivityManager.TYPE_MOBILE:
                return "mobile";
            case -1:
                return "none";
            default:
                return String.valueOf(type);
        }
    }

    public static String getScreenWidth(Context context) {
        return context == null ? "" : String.valueOf(context.getResources().getDisplayMetrics().widthPixels);
    }

    public static String getScreenHeight(Context context) {
        return context == null ? "" : String.valueOf(context.getResources().getDisplayMetrics().heightPixels);
    }

    public static String getScreenSize(Context context) {
        if (context == null) {
            return "";
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    public static String getUserAgent() {
        return userAgent;
    }

    public static String getUserAgent(Context context) {
        if (userAgent.isEmpty() && context != null) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(context);
            } catch (RuntimeException e) {
                userAgent = System.getProperty("http.agent", "");
            }
        }
        return userAgent;
    }

    public static String appendNetworkInfo(String userAgent, Context context) {
        return (userAgent == null ? "" : userAgent) + " net/" + getNetworkTypeName(context, getNetworkType(context));
    }

    private static Intent batteryIntent() {
        if (appContext == null) {
            return null;
        }
        return appContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    public static int getBatteryLevel() {
        Intent intent = batteryIntent();
        return intent == null ? 0 : intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
    }

    public static int getBatteryState() {
        Intent intent = batteryIntent();
        return intent == null ? -1 : intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
    }
}
