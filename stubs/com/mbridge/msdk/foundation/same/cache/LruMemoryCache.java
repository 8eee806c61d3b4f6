// Stand-in for the ad SDK's bitmap memory cache (not served): least recently used bitmaps go first once their bytes pass the limit.
package com.mbridge.msdk.foundation.same.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

import java.util.Collection;

/**
 * Weighs each bitmap by its byte count against a limit of at least one; put rejects null keys or
 * values, returning false.
 */
public class LruMemoryCache implements MemoryCache<String, Bitmap> {
    private final LruCache<String, Bitmap> cache;

    public LruMemoryCache(int maxBytes) {
        cache = new LruCache<String, Bitmap>(Math.max(1, maxBytes)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    @Override
    public Bitmap get(Object key) {
        return key == null ? null : cache.get((String) key);
    }

    @Override
    public boolean put(String key, Bitmap value) {
        if (key == null || value == null) {
            return false;
        }
        cache.put(key, value);
        return true;
    }

    @Override
    public void remove(Object key) {
        if (key != null) {
            cache.remove((String) key);
        }
    }

    @Override
    public void trimToSize() {
        cache.trimToSize(cache.maxSize());
    }

    @Override
    public Collection<String> keySet() {
        return cache.snapshot().keySet();
    }

    @Override
    public void clear() {
        cache.evictAll();
    }
}
