/*
 * Keeps per-unit ad configuration and one SDK-wide settings object in memory on top of the
 * persistent ConfigStore. Unit entries sit in a static map keyed by appId, a decoded string and
 * unitId; reads check the map first and fall back to parsing the stored JSON, while writes update
 * the store and the map together. The single SdkConfig is loaded lazily, replaced by saveSettings,
 * and supplied by createDefaultSetting when nothing is stored. Timestamps written into stored JSON
 * drive the expiry and throttling checks that decide when a new config load is started.
 */
package com.mbridge.msdk.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.cache.defaults.ConfigDefaults;
import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;
import com.mbridge.msdk.foundation.controller.sdk.SdkBootstrap;
import com.mbridge.msdk.foundation.same.GlobalConfig;
import com.mbridge.msdk.foundation.same.directory.DirectoryManager;
import com.mbridge.msdk.foundation.same.directory.DirectoryType;
import com.mbridge.msdk.foundation.store.config.ConfigStore;
import com.mbridge.msdk.foundation.tools.FastKV;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.foundation.tools.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import strings.StringDecoder;

public class CacheManager {
    /**
     * Used as the log tag when timestamp updates fail.
     */
    public static final String EMPTY = String.valueOf("");
    private static CacheManager instance = null;
    /**
     * One SdkConfig is shared by every key; once it is non-null, loadSetting ignores its key
     * argument and returns this value.
     */
    private static volatile SdkConfig currentSetting = null;
    /**
     * Shared by all callers; keys are built as appId, decoded string, unitId, and a key may map to
     * whatever AdConfig.fromJson returned, including null.
     */
    private static HashMap<String, AdConfig> cache = new HashMap<>();

    private CacheManager() {
    }

    public static synchronized CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    /**
     * If FastKV was built on first launch, entries come only from it and SharedPreferences is
     * never read; otherwise, including when the builder throws, SharedPreferences supplies the
     * entries. Only keys starting with appId plus the decoded string are loaded.
     */
    public static void loadEntries(Context context, String appId) {
        FastKV prefs = null;
        if (SdkBootstrap.getInstance().isFirstLaunch()) {
            try {
                prefs = new FastKV.Builder(DirectoryManager.getDirectoryPath(DirectoryType.FAST_KV), StringDecoder.decode("")).build();
            } catch (Exception e) {
            }
        }
        if (prefs != null) {
            Map<String, ?> map = null;
            try {
                map = prefs.getAll();
            } catch (Exception e) {
            }
            if (map == null) {
                // A null map ends loading here with no fallback to SharedPreferences.
                return;
            }
            try {
                Set<String> keys = map.keySet();
                for (String key : keys) {
                    if (key.startsWith(appId + StringDecoder.decode(""))) {
                        // A value that is not a String throws inside the loop, so the keys after
                        // it are not loaded.
                        cache.put(key, AdConfig.fromJson((String) map.get(key)));
                    }
                }
                return;
            } catch (Exception e2) {
                e2.printStackTrace();
                return;
            }
        }
        try {
            SharedPreferences preferences = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
            Map<String, ?> map2 = preferences.getAll();
            for (String key2 : map2.keySet()) {
                if (key2.startsWith(appId + StringDecoder.decode(""))) {
                    cache.put(key2, AdConfig.fromJson((String) map2.get(key2)));
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    public final void saveSettings(String key, String json) {
        ConfigStore.getInstance().put(key, json);
        // If parsing gives null, currentSetting becomes null and the next loadSetting reads the
        // store again.
        currentSetting = SdkConfig.parseJson(json);
        if (currentSetting != null) {
            currentSetting.fillLocaleDefaults();
        }
    }

    private AdConfig getCachedEntry(String appId, String unitId) {
        // An empty appId falls back to the app id held by AppInfoCache.
        if (TextUtils.isEmpty(appId)) {
            appId = AppInfoCache.getInstance().getAppId();
        }
        String key = appId + StringDecoder.decode("") + unitId;
        // A key that was cached with a null value still counts as a hit and returns null without
        // rereading the store.
        if (cache.containsKey(key)) {
            return cache.get(key);
        }
        try {
            // A miss parses the stored JSON and caches the result, so later calls share the same
            // object.
            AdConfig settings = AdConfig.fromJson(ConfigStore.getInstance().get(key));
            cache.put(key, settings);
            return settings;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public final String getRawValue(String key) {
        // A null key, a missing value and a failing store read all give the empty string.
        if (key == null) {
            return "";
        }
        try {
            String value = ConfigStore.getInstance().get(key);
            return value != null ? value : "";
        } catch (Exception e) {
            if (MBridgeConstans.DEBUG) {
                e.printStackTrace();
            }
            return "";
        }
    }

    public final String getPrefixedValue(String key) {
        return ConfigStore.getInstance().get(StringDecoder.decode("") + key);
    }

    public final void removeValue(String key) {
        ConfigStore.getInstance().remove(StringDecoder.decode("") + key);
    }

    public final void putEntry(String appId, String unitId, String response) {
        // The store and the map receive the same response, so a later getCachedEntry returns the
        // freshly parsed entry.
        String key = appId + StringDecoder.decode("") + unitId;
        ConfigStore.getInstance().put(key, response);
        cache.put(key, AdConfig.fromJson(response));
    }

    public final AdConfig getEntryMarkingRead(String appId, String unitId) {
        AdConfig entry = getCachedEntry(appId, unitId);
        // Changes the cached object itself, so every later reader of this unit sees a load timeout
        // of 1 instead of 0.
        if (entry != null && entry.getLoadTimeout() == 0) {
            entry.setLoadTimeout(1);
        }
        return entry;
    }

    public final boolean isExpired(String key) {
        SdkConfig settings = loadSetting(key);
        // A missing setting counts as expired; with lastRequestTime 1,000,000 and 7200 seconds the
        // setting expires at 8,200,000 ms.
        return settings == null || settings.getLastRequestTime() + settings.getCacheExpireSeconds() * 1000L <= System.currentTimeMillis();
    }

    public final void refreshTimestamp(String appId, String unitId) {
        try {
            String json = ConfigStore.getInstance().get(appId + StringDecoder.decode("") + unitId);
            // A missing or empty stored entry leaves the store untouched.
            if (!TextUtils.isEmpty(json)) {
                JSONObject obj = new JSONObject(json);
                obj.put(StringDecoder.decode(""), System.currentTimeMillis());
                // Goes through putEntry so the cached AdConfig is rebuilt from the JSON that
                // carries the new time.
                putEntry(appId, unitId, obj.toString());
            }
        } catch (Throwable e2) {
            Logger2.d(EMPTY, e2.getMessage());
        }
    }

    public final AdConfig getEntryOrDefault(String appId, String unitId) {
        AdConfig entry = getCachedEntry(appId, unitId);
        return entry == null ? AdConfig.create() : entry;
    }

    public final void touchTimestamp(String key) {
        try {
            String json = getRawValue(key);
            if (!TextUtils.isEmpty(json)) {
                JSONObject obj = new JSONObject(json);
                obj.put(StringDecoder.decode(""), System.currentTimeMillis());
                // Uses saveSettings, so the shared currentSetting is replaced by the re-parsed
                // JSON as well.
                saveSettings(key, obj.toString());
            }
        } catch (Throwable e2) {
            Logger2.d(EMPTY, e2.getMessage());
        }
    }

    public final AdConfig getEntryOrDefaultMarked(String appId, String unitId) {
        AdConfig entry = getEntryMarkingRead(appId, unitId);
        return entry == null ? AdConfig.create() : entry;
    }

    public final AdConfig findEntry(String appId, String unitId) {
        return getCachedEntry(appId, unitId);
    }

    public final SdkConfig loadSetting(String key) {
        // The key is only consulted while nothing is loaded; later calls with a different key
        // still return the first setting.
        if (currentSetting == null) {
            try {
                currentSetting = SdkConfig.parseJson(ConfigStore.getInstance().get(key));
                if (currentSetting != null) {
                    currentSetting.fillLocaleDefaults();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return currentSetting;
    }

    // Returns true and records the current time once the configured interval has passed;
    // without a stored setting the last time counts as zero.
    public final boolean checkAndRecordFrequency(String appId, int type, String unitId) {
        try {
            Context context = AppInfoCache.getInstance().getContext();
            // The key joins appId, the type number and unitId, so each type is throttled
            // separately per unit.
            String key = appId + StringDecoder.decode("") + type + StringDecoder.decode("") + unitId;
            long now = System.currentTimeMillis();
            long lastTime = 0L;
            long storedTime = (Long) SharedPreferencesUtil.get(context, key, 0L);
            SdkConfig settings = loadSetting(appId);
            // Without a setting, defaults are used and lastTime stays 0, so the check passes
            // whenever the default offset in milliseconds is not beyond the current time.
            if (settings == null) {
                settings = getInstance().createDefaultSetting();
            } else {
                lastTime = storedTime;
            }
            // With lastTime 1,000,000 and an offset of 30 seconds, calls return false until the
            // time reaches 1,030,000 ms.
            if (lastTime + settings.getPreloadOffset() * 1000L > now) {
                return false;
            }
            // The time is recorded only when the call returns true, so a blocked call does not
            // push the window forward.
            SharedPreferencesUtil.put(context, key, now);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public final SdkConfig getSettingOrDefault(String appId) {
        try {
            // An empty appId or any exception yields a fresh default instead of null.
            if (!TextUtils.isEmpty(appId)) {
                SdkConfig settings = loadSetting(appId);
                return settings == null ? createDefaultSetting() : settings;
            }
            return createDefaultSetting();
        } catch (Exception e) {
            return createDefaultSetting();
        }
    }

    public final SdkConfig createDefaultSetting() {
        // Builds a new object on each call and never stores it in currentSetting, so loadSetting
        // still returns null afterwards.
        SdkConfig settings = new SdkConfig();
        settings.setAdCount(1);
        settings.setSendLogs(true);
        settings.setSessionTimeout(3600L);
        settings.setLastRequestTime(0L);
        settings.setFlagEnabled(false);
        settings.setLogEnabled(false);
        settings.setCacheExpireSeconds(7200L);
        settings.setErrorUrl(StringDecoder.decode(""));
        settings.setMaxItems(0);
        settings.setCacheTtl(1800L);
        settings.setWriteTimeout(259200);
        settings.setBatchIntervalSeconds(10L);
        settings.setReadTimeout(1);
        settings.setConnectTimeout(1);
        settings.setSplashEnabled(1);
        settings.setRetryCount(0);
        settings.setMaxConnections(1);
        settings.setCacheSizeLimit(-1);
        settings.setPrivacyLevel(0);
        settings.setSendMode(ConfigDefaults.PING_COUNT);
        settings.setRequestTimeout(ConfigDefaults.REQUEST_TIMEOUT);
        settings.setConsentTimeout(120);
        // Several setters are called more than once in this sequence; only the last call for each
        // takes effect, so sendLogs ends true, callbackTimeout ends 10 and requestTimeout ends 10.
        settings.setSendLogs(false);
        settings.setMinLimit(0);
        settings.setHourlyLimit(120);
        settings.setCallbackTimeout(1);
        settings.setPageConfig(GlobalConfig.DEFAULT_PAGE_CONFIG);
        settings.setSendLogs(GlobalConfig.DEFAULT_PRELOAD_SETTING);
        settings.setSendMode(GlobalConfig.DEFAULT_PING_SETTING);
        settings.setCallbackTimeout(10);
        settings.setRawJson(GlobalConfig.DEFAULT_RAW_JSON);
        settings.setRequestTimeout(10);
        settings.setImageQualityLevel(0);
        settings.setNetworkType(0);
        settings.setErrorTag("");
        settings.setVideoQualityLevel(1);
        settings.setDebugEnabled(false);
        settings.setPlayMode(1);
        settings.setSendLogs(true);
        return settings;
    }

    public final boolean shouldFetch(String appId, String unitId) {
        // The setting is read before any load starts, so the staleness check below uses this
        // earlier value even if loadConfig later replaces currentSetting.
        SdkConfig settings = loadSetting(unitId);
        // The second argument is the settings key and the first is the unit part; because of
        // short-circuiting, the throttle time is recorded only when the setting has expired.
        if (isExpired(unitId) && checkAndRecordFrequency(unitId, 1, appId)) {
            new AdLoader().loadConfig(AppInfoCache.getInstance().getContext(), unitId, AppInfoCache.getInstance().getDeviceId());
        }
        // Marks the entry as read by lifting a zero load timeout to 1.
        AdConfig cached = getEntryMarkingRead(unitId, appId);
        // Returns true when either object is missing or the entry is older than cacheTtl; with
        // lastUpdateTime T and 1800 seconds it turns stale at T plus 1,800,000 ms.
        return settings == null || cached == null || cached.getLastUpdateTime() + settings.getCacheTtl() * 1000L <= System.currentTimeMillis();
    }

    // Copies the keys of obj2 into obj1; for the shared array key the first elements are merged recursively.
    public final JSONObject mergeJson(JSONObject obj1, JSONObject obj2) {
        if (obj1 == null || obj1.length() == 0) {
            // Returns obj2 itself, which may be null, rather than a copy.
            return obj2;
        }
        if (obj2 == null || obj2.length() == 0) {
            return obj1;
        }
        Iterator<String> key = obj2.keys();
        while (key.hasNext()) {
            String k = key.next();
            try {
                // Only for the decoded array key present in both objects are the first elements
                // merged; obj1's later elements stay and obj2's later elements are dropped.
                if (StringDecoder.decode("").equals(k) && obj1.has(StringDecoder.decode(""))) {
                    JSONArray campaigns = obj1.getJSONArray(StringDecoder.decode(""));
                    campaigns.put(0, mergeJson((JSONObject) campaigns.get(0), (JSONObject) obj2.getJSONArray(StringDecoder.decode("")).get(0)));
                    obj1.put(k, campaigns);
                } else {
                    // Any other key overwrites obj1's value in place, so obj1 is changed and also
                    // returned.
                    obj1.put(k, obj2.opt(k));
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return obj1;
    }
}
