// Stand-in for the ad SDK's video view registry (not served): the template video views by instance id.
package com.mbridge.msdk.video.bt.jsbridge;

import com.mbridge.msdk.video.bt.module.MBridgeBTVideoView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class VideoViewRegistry {
    private static final VideoViewRegistry INSTANCE = new VideoViewRegistry();
    private final Map<String, MBridgeBTVideoView> views = new ConcurrentHashMap<>();

    private VideoViewRegistry() {
    }

    public static VideoViewRegistry getInstance() {
        return INSTANCE;
    }

    public void put(String id, MBridgeBTVideoView view) {
        views.put(id, view);
    }

    public void remove(String id) {
        views.remove(id);
    }

    public MBridgeBTVideoView get(String id) {
        return views.get(id);
    }
}
