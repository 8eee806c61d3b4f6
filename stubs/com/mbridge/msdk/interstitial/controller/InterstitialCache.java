// Stand-in for the ad SDK's interstitial state (not served): the session id, shows per unit and their limits.
package com.mbridge.msdk.interstitial.controller;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class InterstitialCache {
    public interface LoadListener {
        void onLoadSuccess(boolean bidding, String requestId);

        void onLoadFail(boolean bidding, String message);
    }

    public static String sessionId = "";
    public static Map<String, Integer> limits = new ConcurrentHashMap<>();
    private static final Map<String, Integer> SHOW_COUNTS = new ConcurrentHashMap<>();

    private InterstitialCache() {
    }

    public static void setShowCount(String unitId, int count) {
        SHOW_COUNTS.put(unitId, count);
    }

    public static int getShowCount(String unitId) {
        Integer count = SHOW_COUNTS.get(unitId);
        return count == null ? 0 : count;
    }
}
