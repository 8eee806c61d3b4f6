// Stand-in for the AppLovin SDK's mediation debugger ad unit configuration (the SDK is not served).
package com.applovin.impl.mediation.debugger.model.config;

public class AdUnitConfig {
    private final String adUnitId;
    private final boolean bidding;

    public AdUnitConfig(String adUnitId, boolean bidding) {
        this.adUnitId = adUnitId;
        this.bidding = bidding;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public boolean isBidding() {
        return bidding;
    }
}
