/*
 * Bounded, access-ordered map of ClickRecords keyed by URL that drops the least recently used
 * entries once it holds more than maxSize. The generic MemoryCache methods cast their arguments
 * and delegate to the typed methods. currentSize is kept equal to the map's size and is checked
 * during eviction, and all map access synchronizes on the instance.
 */
package com.mbridge.msdk.click.cache;

import com.mbridge.msdk.foundation.same.cache.MemoryCache;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import strings.StringDecoder;

public final class LruCache implements MemoryCache {
   /**
    * Number of entries, each counting as 1; it must always equal map.size().
    */
   private int currentSize;
   private final int maxSize;
   private final LinkedHashMap<String, ClickRecord> map;

   /**
    * A maxSize of zero or less is rejected with IllegalArgumentException.
    */
   public LruCache(int maxSize) {
      if (maxSize <= 0) {
         throw new IllegalArgumentException(StringDecoder.decode(""));
      } else {
         this.maxSize = maxSize;
         // access-ordered, so the first entry is always the least recently used one
         this.map = new LinkedHashMap<>(0, 0.75F, true);
      }
   }

   @Override
   public final void remove(Object key) {
      this.removeRecord((String)key);
   }

   @Override
   public final Object get(Object key) {
      return this.getRecord((String)key);
   }

   @Override
   public final synchronized String toString() {
      return String.format(StringDecoder.decode(""), this.maxSize);
   }

   @Override
   public final boolean put(Object key, Object value) {
      return this.putRecord((String)key, (ClickRecord)value);
   }

   /**
    * A null key throws; the count drops only when an entry was actually removed.
    */
   public final void removeRecord(String key) {
      if (key == null) {
         throw new NullPointerException(StringDecoder.decode(""));
      } else {
         synchronized (this) {
            if (this.map.remove(key) != null) {
               --this.currentSize;
            }
         }
      }
   }

   /**
    * A lookup counts as an access and moves the entry to the most recently used end; a null key
    * throws.
    */
   public final ClickRecord getRecord(String key) {
      if (key == null) {
         throw new NullPointerException(StringDecoder.decode(""));
      } else {
         synchronized (this) {
            ClickRecord record = this.map.get(key);
            if (record != null) {
               return record;
            }
            return null;
         }
      }
   }

   @Override
   public final void trimToSize() {
      // A target of -1 is below any count, so every entry is removed.
      this.evictUntil(-1);
   }

   /**
    * The count is raised first and lowered again if an existing key was replaced. Eviction runs
    * outside the lock: with maxSize 50 and 50 entries, a new key brings the count to 51, and
    * evictUntil(50) drops the eldest entry.
    */
   public final boolean putRecord(String key, ClickRecord record) {
      if (key != null && record != null) {
         synchronized (this) {
            ++this.currentSize;
            if (this.map.put(key, record) != null) {
               --this.currentSize;
            }
         }

         this.evictUntil(this.maxSize);
         return true;
      } else {
         throw new NullPointerException(StringDecoder.decode(""));
      }
   }

   // Drops least recently used entries until no more than targetSize remain.
   private void evictUntil(int targetSize) {
      while (true) {
         synchronized (this) {
            // Guards the count invariant: a negative count, or a nonzero count with an empty map,
            // throws IllegalStateException.
            if (this.currentSize < 0 || this.map.isEmpty() && this.currentSize != 0) {
               throw new IllegalStateException(LruCache.class.getName() + StringDecoder.decode(""));
            }

            if (this.currentSize > targetSize && !this.map.isEmpty()) {
               // Each pass removes one entry and then re-enters the lock, so other threads can run
               // between removals.
               Map.Entry<String, ClickRecord> eldest = this.map.entrySet().iterator().next();
               if (eldest != null) {
                  String key = eldest.getKey();
                  ClickRecord value = eldest.getValue();

                  try {
                     this.map.remove(key);
                     --this.currentSize;
                  } catch (Throwable ignored) {
                  }
                  continue;
               }
            }

            return;
         }
      }
   }

   @Override
   public final Collection<String> keySet() {
      synchronized (this) {
         // Returns a copy, so callers can iterate over it while entries are removed.
         return new HashSet<>(this.map.keySet());
      }
   }
}
