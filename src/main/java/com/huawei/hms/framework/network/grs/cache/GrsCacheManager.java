/*
 * Keeps per-service key/value maps in memory, keyed by the request's GRS parameter key, backed by
 * a primary preferences store and refreshed through the request dispatcher. loadFromStorage fills
 * the in-memory maps from storage, and updateCache writes server responses into storage and
 * memory. getServiceUrls serves cached entries, while checkExpiry reports the cache state to the
 * caller and may start an early background query. The constructor registers this manager with the
 * dispatcher, so the two hold references to each other.
 */
package com.huawei.hms.framework.network.grs.cache;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.GrsMapParser;
import com.huawei.hms.framework.network.grs.e.CacheStateCallback;
import com.huawei.hms.framework.network.grs.model.ReportData;
import com.huawei.hms.framework.network.grs.query.GrsRequestDispatcher;
import com.huawei.hms.framework.network.grs.query.GrsResponse;
import com.huawei.hms.framework.network.grs.util.ExpireTimeUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import strings.StringDecoder;

public class GrsCacheManager {

    private static final String TAG = StringDecoder.decode("");

    private final GrsRequestDispatcher requestManager;
    private final GrsPreferences backupStorage;
    private final GrsPreferences primaryStorage;
    // Per GRS parameter key: service name to its key/value entries.
    private final Map<String, Map<String, Map<String, String>>> cachedServices = new ConcurrentHashMap<>(16);
    /**
     * Expiry value per parameter key, parsed from stored or response strings. loadFromStorage puts
     * 0 here when nothing valid was stored.
     */
    private final Map<String, Long> expireTimes = new ConcurrentHashMap<>(16);

    public GrsCacheManager(GrsPreferences primaryStorage, GrsPreferences backupStorage, GrsRequestDispatcher requestManager) {
        this.backupStorage = backupStorage;
        this.primaryStorage = primaryStorage;
        this.requestManager = requestManager;
        // The dispatcher receives this manager before construction finishes, so it must not rely
        // on fields set after this point.
        requestManager.setConfig(this);
    }

    public GrsPreferences getPrimaryStorage() {
        return primaryStorage;
    }

    public GrsPreferences getBackupStorage() {
        return backupStorage;
    }

    public Map<String, String> getServiceUrls(final GrsBaseInfo baseInfo, String serviceName,
                                 CacheStateCallback callback, final Context context) {
        String cacheKey = baseInfo.getGrsParasKey(true, true, context);
        Map<String, Map<String, String>> cached = cachedServices.get(cacheKey);
        // An absent or empty map returns a new empty map and skips checkExpiry, so the callback is
        // not invoked at all in that case.
        if (cached != null && !cached.isEmpty()) {
            checkExpiry(baseInfo, callback, context, serviceName);
            // Returns null when the key has entries but none for this service name.
            return cached.get(serviceName);
        }
        return new HashMap<>();
    }

    private void checkExpiry(GrsBaseInfo baseInfo, CacheStateCallback callback,
                   Context context, String serviceName) {
        String key = baseInfo.getGrsParasKey(true, true, context);
        Long expireTime = expireTimes.get(key);
        // When isExpired holds, state 2 is reported and no background query starts. In every other
        // case state 1 is reported after the possible refresh below.
        if (ExpireTimeUtils.isExpired(expireTime)) {
            callback.onCacheState(2);
            return;
        }
        // Starts a background refresh while the cached entry is still served.
        if (ExpireTimeUtils.isExpiredWithOffset(expireTime, 300000L)) {
            ReportData reportData = new ReportData(baseInfo, context);
            requestManager.queryAsync(reportData, null, serviceName, backupStorage);
        }
        callback.onCacheState(1);
    }

    /**
     * Overwrites a suffixed key in the primary store, drops the key's in-memory entries and
     * cancels any pending query for it, so the next lookup falls to the empty-map path.
     */
    public void clearCache(final GrsBaseInfo baseInfo, final Context context) {
        String cacheKey = baseInfo.getGrsParasKey(true, true, context);
        primaryStorage.putString(cacheKey + StringDecoder.decode(""), StringDecoder.decode(""));
        expireTimes.remove(cacheKey + StringDecoder.decode(""));
        cachedServices.remove(cacheKey);
        requestManager.removePendingTask(cacheKey);
    }

    public void updateCache(GrsBaseInfo baseInfo, GrsResponse response, Context context,
                  ReportData reportData) {
        // A response with status 2 leaves both the store and the in-memory maps untouched.
        if (response.getStatus() == 2) {
            Logger.w(TAG, StringDecoder.decode(""));
            return;
        }
        // Only report data with no URLs updates the per-key cache. Otherwise content and expiry
        // are written under two fixed decoded keys, and the in-memory maps stay as they were.
        if (reportData.getUrls().size() == 0) {
            String cacheKey = baseInfo.getGrsParasKey(true, true, context);
            // A not-modified response re-parses the content already stored. New content is stored
            // first and then parsed into memory.
            if (response.isNotModified()) {
                String content = primaryStorage.getString(cacheKey, "");
                cachedServices.put(cacheKey, GrsMapParser.parse(content));
            } else {
                primaryStorage.putString(cacheKey, response.getContent());
                cachedServices.put(cacheKey, GrsMapParser.parse(response.getContent()));
            }
            if (!TextUtils.isEmpty(response.getCacheControl())) {
                primaryStorage.putString(cacheKey + StringDecoder.decode(""), response.getCacheControl());
            }
            primaryStorage.putString(cacheKey + StringDecoder.decode(""), response.getExpireTime());
            // A non-numeric expiry string makes Long.parseLong throw NumberFormatException here,
            // after the content has already been stored.
            expireTimes.put(cacheKey, Long.parseLong(response.getExpireTime()));
        } else {
            primaryStorage.putString(StringDecoder.decode(""), response.getContent());
            primaryStorage.putString(StringDecoder.decode(""), response.getExpireTime());
        }
    }

    public GrsRequestDispatcher getRequestManager() {
        return requestManager;
    }

    /**
     * Parses and caches whatever content is stored for the key, even an empty string. An empty or
     * unparseable stored expiry leaves the value at 0.
     */
    public void loadFromStorage(GrsBaseInfo baseInfo, Context context) {
        String cacheKey = baseInfo.getGrsParasKey(true, true, context);
        String content = primaryStorage.getString(cacheKey, "");
        String expireTimeStr = primaryStorage.getString(cacheKey + StringDecoder.decode(""), StringDecoder.decode(""));
        long expireTime = 0;
        // The decoded pattern screens the string before parsing, and the catch keeps expireTime at
        // 0 if parsing still fails.
        if (!TextUtils.isEmpty(expireTimeStr) && expireTimeStr.matches(StringDecoder.decode(""))) {
            try {
                expireTime = Long.parseLong(expireTimeStr);
            } catch (NumberFormatException e) {
                Logger.w(TAG, StringDecoder.decode(""), e);
            }
        }
        cachedServices.put(cacheKey, GrsMapParser.parse(content));
        expireTimes.put(cacheKey, expireTime);

        refreshIfNearExpiry(baseInfo, cacheKey, context);
    }

    /**
     * Starts a background query with no service name, into the backup store, when the loaded
     * expiry meets isExpiredWithOffset.
     */
    private void refreshIfNearExpiry(GrsBaseInfo baseInfo, String cacheKey, Context context) {
        Long expireTime = expireTimes.get(cacheKey);
        if (ExpireTimeUtils.isExpiredWithOffset(expireTime, 300000L)) {
            ReportData reportData = new ReportData(baseInfo, context);
            requestManager.queryAsync(reportData, null, null, backupStorage);
        }
    }
}
