// Stand-in for the ad SDK's interstitial ad store (not served): saved campaigns per unit, dropped once older than the unit's timeout.
package com.mbridge.msdk.interstitial.store;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class InterstitialAdStore {
    private static final InterstitialAdStore INSTANCE = new InterstitialAdStore();
    private final Map<String, List<CampaignEx>> ads = new ConcurrentHashMap<>();
    private final Map<String, Long> timeouts = new ConcurrentHashMap<>();

    private InterstitialAdStore() {
    }

    public static InterstitialAdStore getInstance() {
        return INSTANCE;
    }

    public void saveAd(CampaignEx ad, String unitId) {
        if (ad.getTimestamp() <= 0) {
            ad.setTimestamp(System.currentTimeMillis());
        }
        ads.computeIfAbsent(unitId, k -> new CopyOnWriteArrayList<>()).add(ad);
    }

    public void setTimeout(long millis, String unitId) {
        timeouts.put(unitId, millis);
    }

    /** Up to max fresh campaigns of the unit, oldest first. */
    public List<CampaignEx> queryAds(String unitId, int max) {
        List<CampaignEx> result = new ArrayList<>();
        List<CampaignEx> saved = ads.get(unitId);
        Long timeout = timeouts.get(unitId);
        long now = System.currentTimeMillis();
        if (saved != null) {
            for (CampaignEx ad : saved) {
                if (timeout == null || timeout <= 0 || now - ad.getTimestamp() < timeout) {
                    result.add(ad);
                    if (result.size() >= max) {
                        break;
                    }
                }
            }
        }
        return result;
    }
}
