// Stand-in for the AppLovin SDK's loaded-ad cache (the SDK is not served): the last ad loaded for each ad unit.
package com.applovin.impl.sdk;

import java.util.HashMap;
import java.util.Map;

public class AdCache {
    private final Map<String, com.applovin.impl.mediation.a.a_2> ads = new HashMap<>();
    private final java.util.Set<String> loading = new java.util.HashSet<>();

    public synchronized void a(com.applovin.impl.mediation.a.a_2 ad) {
        ads.put(ad.getAdUnitId(), ad);
    }

    public synchronized com.applovin.impl.mediation.a.a_2 a(String adUnitId) {
        return ads.get(adUnitId);
    }

    /** Whether a load for that ad unit may start now, which marks it as loading. */
    public synchronized boolean d(String adUnitId) {
        return loading.add(adUnitId);
    }

    public synchronized void e(String adUnitId) {
        loading.remove(adUnitId);
    }
}
