// Stand-in for the ad SDK's native ad controller (not served): keeps the registered views; a failed load reaches the callback.
package com.mbridge.msdk.mbnative.controller;

import android.content.Context;
import android.view.View;

import com.mbridge.msdk.mbnative.callback.NativeAdLoadCallback;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.NativeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class NativeController {
    /** When each only-impression URL was last sent. */
    public static Map<String, Long> onlyImpressionTimes = new ConcurrentHashMap<>();

    private final String id = UUID.randomUUID().toString();
    private final NativeAdLoadCallback callback;
    private final Map<Campaign, List<View>> views = new ConcurrentHashMap<>();

    public NativeController(NativeAdLoadCallback callback, NativeListener.NativeTrackingListener listener, Map<String, Object> params, Context context) {
        this.callback = callback;
    }

    public String getId() {
        return id;
    }

    public void load(int status, String message) {
        if (callback != null) {
            callback.setLoading(status == 0);
            if (status != 0) {
                callback.onAdLoadError(message);
            }
        }
    }

    public void registerView(Campaign campaign, View view) {
        List<View> list = new ArrayList<>();
        list.add(view);
        views.put(campaign, list);
    }

    public void registerViewWithList(Campaign campaign, View view, List<View> clickable) {
        List<View> list = new ArrayList<>(clickable);
        list.add(0, view);
        views.put(campaign, list);
    }

    public void unregisterView(Campaign campaign, View view) {
        views.remove(campaign);
    }

    public void unregisterViewWithList(Campaign campaign, View view, List<View> clickable) {
        views.remove(campaign);
    }

    public void release() {
        views.clear();
    }
}
