// Stand-in for the ad SDK's zip resource index (not served): the local path each downloaded zip URL was saved to.
package com.mbridge.msdk.videocommon.download;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ZipCacheManager {
    private static final ZipCacheManager INSTANCE = new ZipCacheManager();
    private final Map<String, String> paths = new ConcurrentHashMap<>();

    private ZipCacheManager() {
    }

    public static ZipCacheManager getInstance() {
        return INSTANCE;
    }

    public String getCachedPath(String url) {
        return url == null ? null : paths.get(url);
    }

    void saveCachedPath(String url, String path) {
        paths.put(url, path);
    }
}
