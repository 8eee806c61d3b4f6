// Stand-in for the AppLovin SDK's ad load listener that also takes the error (the SDK is not served).
package com.applovin.impl.sdk.ad;

import com.applovin.impl.sdk.AppLovinError;
import com.applovin.sdk.AppLovinAdLoadListener;

public interface ExtendedAdLoadListener extends AppLovinAdLoadListener {
    void failedToReceiveAdV2(AppLovinError error);
}
