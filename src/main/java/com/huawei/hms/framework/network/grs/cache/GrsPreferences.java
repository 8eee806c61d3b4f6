/*
 * Wraps a preferences file shared per name and package through a static map, so instances built
 * with the same name reuse one PLSharedPreferences object and lock on it. Construction also wipes
 * the file when the app's version code no longer matches the one recorded in it.
 */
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

    /**
     * Process-wide cache keyed by preference name followed by package name.
     */
    private static final Map<String, PLSharedPreferences> PREFERENCES_BY_NAME =
            new ConcurrentHashMap<>(16);

    private static final String TAG = StringDecoder.decode("");

    private final PLSharedPreferences preferences;

    public GrsPreferences(Context context, String preferenceName) {
        String appName = context.getPackageName();
        Logger.d(TAG, StringDecoder.decode(""), appName);
        String key = preferenceName + appName;
        if (PREFERENCES_BY_NAME.containsKey(key)) {
            preferences = PREFERENCES_BY_NAME.get(key);
        } else {
            preferences = new PLSharedPreferences(context, key);
            PREFERENCES_BY_NAME.put(key, preferences);
        }
        clearIfAppVersionChanged(context);
    }

    // Clears the stored entries when the app's version code differs from the stored one.
    private void clearIfAppVersionChanged(Context context) {
        // When ContextHolder has an application context, it replaces the given one for the package
        // lookup.
        Logger.i(TAG, StringDecoder.decode("") + ContextHolder.getAppContext());
        if (null != ContextHolder.getAppContext()) {
            context = ContextHolder.getAppContext();
        }
        long appVersionTable;
        try {
            // The int versionCode is widened to long. A missing package logs a warning and skips
            // the check, leaving stored entries in place.
            appVersionTable = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS)
                    .versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.w(TAG, StringDecoder.decode(""));
            return;
        }
        String oldAppVersionStr = getString(StringDecoder.decode(""), "");
        String currentAppVersionStr = Long.toString(appVersionTable);
        // On a first run no version is stored and the empty default differs from any code, so the
        // file is cleared and the current code is recorded.
        if (!currentAppVersionStr.equals(oldAppVersionStr)) {
            Logger.i(TAG, StringDecoder.decode(""), oldAppVersionStr, currentAppVersionStr);
            // clear runs before putString, so the new version entry survives the wipe.
            clear();
            putString(StringDecoder.decode(""), currentAppVersionStr);
        }
    }

    public String getString(String key, String defValue) {
        // Each accessor treats a null preferences object as empty. Reads return the default or an
        // empty map, and writes do nothing.
        if (null == preferences) {
            return defValue;
        }
        // Locking on the shared PLSharedPreferences object serialises access across every
        // GrsPreferences instance that shares it.
        synchronized (preferences) {
            return preferences.getString(key, defValue);
        }
    }

    public Map<String, ?> getAll() {
        if (null == preferences) {
            return new HashMap<>();
        }
        synchronized (preferences) {
            return preferences.getAll();
        }
    }

    public void remove(String key) {
        if (null == preferences) {
            return;
        }
        synchronized (preferences) {
            preferences.remove(key);
        }
    }

    public void clear() {
        if (null == preferences) {
            return;
        }
        synchronized (preferences) {
            preferences.clear();
        }
    }

    public void putString(String key, String value) {
        if (null == preferences) {
            return;
        }
        synchronized (preferences) {
            preferences.putString(key, value);
        }
    }
}
