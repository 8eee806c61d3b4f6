/*
 * Keeps response bodies in memory under string keys, in one shared instance. The constructor reads
 * the TTL and a list of accepted codes from the cached SdkConfig, or from a default config.
 * putResponse stores only the first body per key, and only when its code is on that list.
 * getCachedResponse builds the key from request params, and getEntry drops entries older than the
 * TTL except those with code -1. A -1 entry is served only for certain requests and within a
 * per-unit page timeout. Every hit is returned wrapped as a status 200 response.
 */
package com.mbridge.msdk.foundation.same.net.helper;

import android.text.TextUtils;

import strings.StringDecoder;

import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;
import com.mbridge.msdk.foundation.same.net.DownloadResponse;
import com.mbridge.msdk.foundation.same.net.params.NetRequest;
import com.mbridge.msdk.foundation.same.net.http.NetResponse;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.cache.CacheManager;
import com.mbridge.msdk.cache.SdkConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Simple response cache (in-memory) keyed by request signature.
 * Maintains TTL configured from settings and allowed error codes.
 */
public final class ResponseCache {
    private final String TAG = StringDecoder.decode("");
    
    /**
     * The timestamp is the request time given to putResponse. It is compared with
     * System.currentTimeMillis, so it must be in epoch milliseconds.
     */
    private final static class Entry {
        public long timestamp;
        public int code;
        public String body;
        
        public Entry(long timestamp, int code, String body)
        {
            this.timestamp = timestamp;
            this.code = code;
            this.body = body;
        }
    }
    
    /**
     * Set once in the constructor; for example, 300 seconds gives 300000.
     */
    private int ttlMillis;
    /**
     * Filled once from the config's getBlockedCodes list, or from the built-in list; putResponse
     * stores only codes on this list.
     */
    private ArrayList<Integer> allowedCodes = new ArrayList<>();
    /**
     * The map is concurrent, and putResponse and getEntry are also synchronized, so their
     * check-then-act steps run as one unit.
     */
    private ConcurrentHashMap<String, Entry> entries = new ConcurrentHashMap<>();
    
    // Singleton holder
    private static final class Holder {
        private static final ResponseCache INSTANCE = new ResponseCache();
    }
    
    /**
     * Singleton access.
     */
    public static ResponseCache getInstance()
    {
        return Holder.INSTANCE;
    }
    
    /**
     * Private constructor - loads TTL and allowed codes from SdkConfig.
     */
    private ResponseCache()
    {
        // This runs on the first getInstance call, so the TTL and code list reflect the settings
        // cached at that moment.
        SdkConfig config = CacheManager.getInstance().loadSetting(AppInfoCache.getInstance().getAppId());
        if (config == null) {
            config = CacheManager.getInstance().createDefaultSetting();
        }
        
        // convert seconds -> milliseconds
        ttlMillis = config.getTimeoutSeconds() * 1000;
        
        // A non-empty configured list replaces the built-in one completely; the built-in list has
        // 20 codes.
        if (config.getBlockedCodes() != null && config.getBlockedCodes().size() > 0) {
            allowedCodes.addAll(config.getBlockedCodes());
        } else {
            allowedCodes.addAll(Arrays.asList(-1, -10, -1201, -1202, -1203, -1205, -1206, -1208, -1301, -1302,
                    -1305, -1306, -1307, -1915, 10602, 10603, 10604, 10609, 10610, 10616));
        }
    }
    
    /**
     * Put a response into cache if the key is new, the code is allowed and the body is non-empty.
     */
    public final synchronized void putResponse(String decodedKey, int code, String body, long requestTime)
    {
        // The first body stored for a key wins. Later puts for that key are ignored, even after it
        // expires, until getEntry removes it.
        if (entries.containsKey(decodedKey)) {
            return;
        }
        if (TextUtils.isEmpty(body)) {
            return;
        }
        
        // With the built-in list, code 200 is not stored, while -1 or 10602 are.
        if (allowedCodes.contains(code)) {
            Entry entry = new Entry(requestTime, code, body);
            entries.put(decodedKey, entry);
        }
    }
    
    /**
     * Returns entry if valid (not expired). Entries with code -1 are returned
     * without an expiry check here.
     */
    private synchronized Entry getEntry(String key)
    {
        if (!entries.containsKey(key)) {
            return null;
        }
        Entry entry = entries.get(key);
        if (entry == null) {
            return null;
        }
        // Entries with code -1 skip the TTL check here; getCachedResponse applies its own timeout
        // to them.
        if (entry.code == -1) {
            return entry;
        }
        
        // For example, with timestamp 1000 and ttlMillis 60000, expiredAt is 61000. The comparison
        // is strict, so the entry is still returned when now is exactly 61000 and removed once now
        // is 61001.
        long expiredAt = entry.timestamp + ttlMillis;
        long now = System.currentTimeMillis();
        
        if (now > expiredAt) {
            // remove expired
            entries.remove(key);
            // also drop other stale entries
            if (entries.size() > 0) {
                // The sweep checks only age, not code, so code -1 entries older than the TTL are
                // removed here too. ConcurrentHashMap iterators allow removal while iterating.
                for (Map.Entry<String, Entry> item : entries.entrySet()) {
                    Entry e = item.getValue();
                    if (System.currentTimeMillis() - e.timestamp > ttlMillis) {
                        entries.remove(item.getKey());
                    }
                }
            }
            return null;
        }
        return entry;
    }
    
    /**
     * Returns cached DownloadResponse if available and not expired, else null.
     */
    public final DownloadResponse getCachedResponse(NetRequest request)
    {
        // Four of these params form the key, joined by decoded separators. A missing param becomes
        // the text "null" through string concatenation.
        String unitId = request.getParams().get(StringDecoder.decode(""));
        String urlCode = request.getParams().get(StringDecoder.decode(""));
        String sdkVersion = request.getParams().get(StringDecoder.decode(""));
        String configCode = request.getParams().get(StringDecoder.decode(""));
        String requestType = request.getParams().get(StringDecoder.decode(""));
        
        String cacheKey = unitId + StringDecoder.decode("") + urlCode + StringDecoder.decode("") + sdkVersion + StringDecoder.decode("") + configCode;
        
        Entry cacheEntry = getEntry(cacheKey);
        if (cacheEntry != null && !TextUtils.isEmpty(cacheEntry.body)) {
            try {
                // A non -1 entry already passed the TTL check in getEntry, so it is returned at
                // once as a status 200 response holding the cached bytes.
                if (cacheEntry.code != -1) {
                    return DownloadResponse.create(new JSONObject(cacheEntry.body), new NetResponse(200, cacheEntry.body.getBytes(), null));
                } else {
                    // code -1: only served while within the configured callback timeout
                    if (!TextUtils.isEmpty(requestType)) {
                        // A non-empty requestType means a code -1 entry is never served.
                        return null;
                    }
                    
                    // A null or empty configCode also returns null, with the entry left in place.
                    if (configCode != null && !TextUtils.isEmpty(configCode)) {
                        // A non-numeric configCode makes parseInt throw; the catch below logs it
                        // and the method returns null.
                        int reqCodeInt = Integer.parseInt(configCode);
                        if (reqCodeInt != 287 && reqCodeInt != 94) {
                            // The page timeout is in seconds. For example, 30 gives 30000 ms, so
                            // an entry stored at time 1000 is served only while now is below
                            // 31000.
                            long callbackTimeoutMs = CacheManager.getInstance().getEntryOrDefault(unitId, sdkVersion).getPageTimeout() * 1000;
                            long networkTimeoutAt = cacheEntry.timestamp + callbackTimeoutMs;
                            long now = System.currentTimeMillis();
                            if (now < networkTimeoutAt) {
                                return DownloadResponse.create(new JSONObject(cacheEntry.body), new NetResponse(200, cacheEntry.body.getBytes(), null));
                            } else {
                                // Only an expired -1 entry is removed here; codes 287 and 94 leave
                                // the entry in place.
                                entries.remove(cacheKey);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // A body that is not valid JSON, or a failure to parse configCode, ends here and
                // gives a null result.
                Logger2.d(TAG, e.getMessage());
            }
        }
        
        return null;
    }
}
