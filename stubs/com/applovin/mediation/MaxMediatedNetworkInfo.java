// Stand-in for the MAX mediated network info (the AppLovin SDK is not served).
package com.applovin.mediation;

public interface MaxMediatedNetworkInfo {
    String getName();
}
