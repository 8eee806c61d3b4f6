// Stand-in for the AppLovin SDK's per-network load outcome (the SDK is not served).
package com.applovin.impl.mediation;

import android.os.Bundle;

import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxMediatedNetworkInfo;
import com.applovin.mediation.MaxNetworkResponseInfo;

/**
 * Keeps one network's load outcome as given.
 */
public class MaxNetworkResponseInfoImpl implements MaxNetworkResponseInfo {
    private final AdLoadState state;
    private final MaxMediatedNetworkInfo network;
    /**
     * This stub stores the credentials without a getter, while the SDK's MaxNetworkResponseInfo
     * returns them from getCredentials.
     */
    private final Bundle credentials;
    private final boolean bidding;
    private final long latencyMillis;
    private final MaxError error;

    public MaxNetworkResponseInfoImpl(AdLoadState state, MaxMediatedNetworkInfo network, Bundle credentials, boolean bidding, long latencyMillis, MaxError error) {
        this.state = state;
        this.network = network;
        this.credentials = credentials;
        this.bidding = bidding;
        this.latencyMillis = latencyMillis;
        this.error = error;
    }

    @Override
    public AdLoadState getAdLoadState() {
        return state;
    }

    @Override
    public MaxMediatedNetworkInfo getMediatedNetwork() {
        return network;
    }

    @Override
    public MaxError getError() {
        return error;
    }

    public boolean isBidding() {
        return bidding;
    }

    public long getLatencyMillis() {
        return latencyMillis;
    }
}
