/*
 * Process-wide map of named CacheEntry objects, each recording its creation time and validity span
 * on the elapsed-realtime clock. Callers store entries with put and check freshness themselves
 * through isValid, because this class never removes entries.
 */
package com.huawei.hms.framework.network.grs.util;

import android.os.SystemClock;

import com.huawei.hms.framework.common.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import strings.StringDecoder;

public class ExpiringCache {

    /**
     * ConcurrentHashMap lets several threads call get and put and rejects null keys and values.
     */
    private final static Map<String, CacheEntry> CACHE = new ConcurrentHashMap<String, CacheEntry>(16);

    public static CacheEntry get(String key) {

        String sizeBefore = StringDecoder.decode("") + CACHE.size();
        Logger.v(StringDecoder.decode(""), sizeBefore);

        CacheEntry cacheEntry = CACHE.get(key);

        String sizeAfter = StringDecoder.decode("") + CACHE.size();
        Logger.v(StringDecoder.decode(""), sizeAfter);

        return cacheEntry;
    }

    public static void put(String key, CacheEntry cacheEntry) {

        String sizeBefore = StringDecoder.decode("") + CACHE.size();
        Logger.v(StringDecoder.decode(""), sizeBefore);

        CACHE.put(key, cacheEntry);

        String sizeAfter = StringDecoder.decode("") + CACHE.size();
        Logger.v(StringDecoder.decode(""), sizeAfter);
    }


    public static class CacheEntry {

        private final long entryValidTime;

        private final long createTime;

        public CacheEntry(long entryValidTime, long createTime) {
            this.entryValidTime = entryValidTime;
            this.createTime = createTime;
        }

        public boolean isValid() {

            // createTime must come from SystemClock.elapsedRealtime: with createTime 1000 and
            // validity 500, the entry is valid until 1500 inclusive.
            return SystemClock.elapsedRealtime() - this.createTime <= this.entryValidTime;
        }
    }
}
