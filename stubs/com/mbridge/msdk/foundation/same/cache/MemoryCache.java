// Stand-in for the ad SDK's memory-cache contract (not served).
package com.mbridge.msdk.foundation.same.cache;

import java.util.Collection;

public interface MemoryCache {
    Object get(Object key);

    boolean put(Object key, Object value);

    void remove(Object key);

    void trimToSize();

    Collection<String> keySet();
}
