// Stand-in for the ad SDK's cached-campaign index row (not served): id, save time and own lifetime in seconds.
package com.mbridge.msdk.foundation.entity;

public class CacheEntry {
    private final String id;
    private final long timestamp;
    private final long lifetime;

    public CacheEntry(String id, long timestamp, long lifetime) {
        this.id = id;
        this.timestamp = timestamp;
        this.lifetime = lifetime;
    }

    public String getId() {
        return id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getLifetime() {
        return lifetime;
    }
}
