// Stand-in for the ad SDK's memory-cache contract (not served).
package com.mbridge.msdk.foundation.same.cache;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Default clear removes each key via a copied keySet.
 */
public interface MemoryCache<K, V> {
    V get(Object key);

    boolean put(K key, V value);

    void remove(Object key);

    void trimToSize();

    Collection<K> keySet();

    default Collection<K> keys() {
        return keySet();
    }

    default void clear() {
        for (K key : new ArrayList<>(keySet())) {
            remove(key);
        }
    }
}
