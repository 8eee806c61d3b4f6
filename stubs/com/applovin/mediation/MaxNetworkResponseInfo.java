// Stand-in for the MAX per-network load outcome (the AppLovin SDK is not served).
package com.applovin.mediation;

public interface MaxNetworkResponseInfo {
    enum AdLoadState {
        AD_LOAD_NOT_ATTEMPTED, AD_LOADED, FAILED_TO_LOAD
    }

    AdLoadState getAdLoadState();

    MaxMediatedNetworkInfo getMediatedNetwork();

    MaxError getError();
}
