package com.huawei.hms.framework.network.grs.cache;

import android.content.Context;
import android.content.pm.PackageManager;

import com.huawei.hms.framework.common.ContextHolder;
import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.PLSharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import strings.StringDecoder;

public class GrsPreferences {

    private static final Map<String, PLSharedPreferences> c =
            new ConcurrentHashMap<>(16);

    private static final String b = StringDecoder.decode("");

    private final PLSharedPreferences a;

    public GrsPreferences(Context context, String preferenceName) {
        String appName = context.getPackageName();
        Logger.d(b, StringDecoder.decode(""), appName);
        String key = preferenceName + appName;
        if (c.containsKey(key)) {
            a = c.get(key);
        } else {
            a = new PLSharedPreferences(context, key);
            c.put(key, a);
        }
        a(context);
    }

    // Clears the stored entries when the app's version code differs from the stored one.
    private void a(Context context) {
        Logger.i(b, StringDecoder.decode("") + ContextHolder.getAppContext());
        if (null != ContextHolder.getAppContext()) {
            context = ContextHolder.getAppContext();
        }
        long appVersionTable;
        try {
            appVersionTable = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 16384)
                    .versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.w(b, StringDecoder.decode(""));
            return;
        }
        String oldAppVersionStr = getString(StringDecoder.decode(""), "");
        String currentAppVersionStr = Long.toString(appVersionTable);
        if (!currentAppVersionStr.equals(oldAppVersionStr)) {
            Logger.i(b, StringDecoder.decode(""), oldAppVersionStr, currentAppVersionStr);
            clear();
            putString(StringDecoder.decode(""), currentAppVersionStr);
        }
    }

    public String getString(String key, String defValue) {
        if (null == a) {
            return defValue;
        }
        synchronized (a) {
            return a.getString(key, defValue);
        }
    }

    public Map<String, ?> getAll() {
        if (null == a) {
            return new HashMap<>();
        }
        synchronized (a) {
            return a.getAll();
        }
    }

    public void remove(String key) {
        if (null == a) {
            return;
        }
        synchronized (a) {
            a.remove(key);
        }
    }

    public void clear() {
        if (null == a) {
            return;
        }
        synchronized (a) {
            a.clear();
        }
    }

    public void putString(String key, String value) {
        if (null == a) {
            return;
        }
        synchronized (a) {
            a.putString(key, value);
        }
    }
}
