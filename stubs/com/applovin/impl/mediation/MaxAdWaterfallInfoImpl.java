// Stand-in for the AppLovin SDK's waterfall outcome (the SDK is not served).
package com.applovin.impl.mediation;

import com.applovin.mediation.MaxAdWaterfallInfo;
import com.applovin.mediation.MaxNetworkResponseInfo;

import java.util.List;

/**
 * Keeps a waterfall's name, latency and network responses as given.
 */
public class MaxAdWaterfallInfoImpl implements MaxAdWaterfallInfo {
    private final com.applovin.impl.mediation.a.a_2 ad;
    private final String name;
    private final long latencyMillis;
    private final List<MaxNetworkResponseInfo> responses;

    public MaxAdWaterfallInfoImpl(com.applovin.impl.mediation.a.a_2 ad, long latencyMillis, List<MaxNetworkResponseInfo> responses) {
        this(ad, ad != null ? ad.h("waterfall_name") : null, ad != null ? ad.h("waterfall_test_name") : null, latencyMillis, responses);
    }

    /**
     * This stub drops testName, while the SDK's waterfall info returns it from getTestName.
     */
    public MaxAdWaterfallInfoImpl(com.applovin.impl.mediation.a.a_2 ad, String name, String testName, long latencyMillis, List<MaxNetworkResponseInfo> responses) {
        this.ad = ad;
        this.name = name;
        this.latencyMillis = latencyMillis;
        this.responses = responses;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public long getLatencyMillis() {
        return latencyMillis;
    }

    @Override
    public List<MaxNetworkResponseInfo> getNetworkResponses() {
        return responses;
    }
}
