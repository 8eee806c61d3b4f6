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

    private static final String f = StringDecoder.decode("");

    private final GrsRequestDispatcher e;
    private final GrsPreferences d;
    private final GrsPreferences c;
    // Per GRS parameter key: service name to its key/value entries.
    private final Map<String, Map<String, Map<String, String>>> a = new ConcurrentHashMap<>(16);
    private final Map<String, Long> b = new ConcurrentHashMap<>(16);

    public GrsCacheManager(GrsPreferences primaryStorage, GrsPreferences backupStorage, GrsRequestDispatcher requestManager) {
        this.d = backupStorage;
        this.c = primaryStorage;
        this.e = requestManager;
        requestManager.setConfig(this);
    }

    public GrsPreferences getPrimaryStorage() {
        return c;
    }

    public GrsPreferences getBackupStorage() {
        return d;
    }

    public Map<String, String> a(final GrsBaseInfo baseInfo, String serviceName,
                                 CacheStateCallback callback, final Context context) {
        String cacheKey = baseInfo.getGrsParasKey(true, true, context);
        Map<String, Map<String, String>> cached = a.get(cacheKey);
        if (cached != null && !cached.isEmpty()) {
            a(baseInfo, callback, context, serviceName);
            return cached.get(serviceName);
        }
        return new HashMap<>();
    }

    private void a(GrsBaseInfo baseInfo, CacheStateCallback callback,
                   Context context, String serviceName) {
        String key = baseInfo.getGrsParasKey(true, true, context);
        Long expireTime = b.get(key);
        if (ExpireTimeUtils.isExpired(expireTime)) {
            callback.onCacheState(2);
            return;
        }
        // Starts a background refresh while the cached entry is still served.
        if (ExpireTimeUtils.isExpiredWithOffset(expireTime, 300000L)) {
            ReportData reportData = new ReportData(baseInfo, context);
            e.queryAsync(reportData, null, serviceName, d);
        }
        callback.onCacheState(1);
    }

    public void a(final GrsBaseInfo baseInfo, final Context context) {
        String cacheKey = baseInfo.getGrsParasKey(true, true, context);
        c.putString(cacheKey + StringDecoder.decode(""), StringDecoder.decode(""));
        b.remove(cacheKey + StringDecoder.decode(""));
        a.remove(cacheKey);
        e.removePendingTask(cacheKey);
    }

    public void updateCache(GrsBaseInfo baseInfo, GrsResponse response, Context context,
                  ReportData reportData) {
        if (response.getStatus() == 2) {
            Logger.w(f, StringDecoder.decode(""));
            return;
        }
        if (reportData.getUrls().size() == 0) {
            String cacheKey = baseInfo.getGrsParasKey(true, true, context);
            if (response.isNotModified()) {
                String content = c.getString(cacheKey, "");
                a.put(cacheKey, GrsMapParser.parse(content));
            } else {
                c.putString(cacheKey, response.getContent());
                a.put(cacheKey, GrsMapParser.parse(response.getContent()));
            }
            if (!TextUtils.isEmpty(response.getCacheControl())) {
                c.putString(cacheKey + StringDecoder.decode(""), response.getCacheControl());
            }
            c.putString(cacheKey + StringDecoder.decode(""), response.getExpireTime());
            b.put(cacheKey, Long.parseLong(response.getExpireTime()));
        } else {
            c.putString(StringDecoder.decode(""), response.getContent());
            c.putString(StringDecoder.decode(""), response.getExpireTime());
        }
    }

    public GrsRequestDispatcher getRequestManager() {
        return e;
    }

    public void b(GrsBaseInfo baseInfo, Context context) {
        String cacheKey = baseInfo.getGrsParasKey(true, true, context);
        String content = c.getString(cacheKey, "");
        String expireTimeStr = c.getString(cacheKey + StringDecoder.decode(""), StringDecoder.decode(""));
        long expireTime = 0;
        if (!TextUtils.isEmpty(expireTimeStr) && expireTimeStr.matches(StringDecoder.decode(""))) {
            try {
                expireTime = Long.parseLong(expireTimeStr);
            } catch (NumberFormatException e) {
                Logger.w(f, StringDecoder.decode(""), e);
            }
        }
        a.put(cacheKey, GrsMapParser.parse(content));
        b.put(cacheKey, expireTime);

        a(baseInfo, cacheKey, context);
    }

    private void a(GrsBaseInfo baseInfo, String cacheKey, Context context) {
        Long expireTime = b.get(cacheKey);
        if (ExpireTimeUtils.isExpiredWithOffset(expireTime, 300000L)) {
            ReportData reportData = new ReportData(baseInfo, context);
            e.queryAsync(reportData, null, null, d);
        }
    }
}
