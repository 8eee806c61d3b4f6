// Stand-in for the AppLovin SDK's display listener that is also told when an ad fails to show (the SDK is not served).
package com.applovin.impl.sdk.ad;

import com.applovin.sdk.AppLovinAdDisplayListener;

public interface DisplayFailureListener extends AppLovinAdDisplayListener {
    void onAdDisplayFailed(String error);
}
