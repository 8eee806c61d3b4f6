// Stand-in for the MAX waterfall outcome (the AppLovin SDK is not served).
package com.applovin.mediation;

import java.util.List;

public interface MaxAdWaterfallInfo {
    String getName();

    long getLatencyMillis();

    List<MaxNetworkResponseInfo> getNetworkResponses();
}
