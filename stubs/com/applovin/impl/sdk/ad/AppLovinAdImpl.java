// Stand-in for the AppLovin SDK's ad implementation (the SDK is not served).
package com.applovin.impl.sdk.ad;

import com.applovin.impl.sdk.AppLovinAdBase;
import com.applovin.impl.sdk.SdkCore;

import org.json.JSONObject;

public class AppLovinAdImpl extends AppLovinAdBase {
    public AppLovinAdImpl(JSONObject adObject, JSONObject fullResponse, SdkCore sdk) {
        super(adObject, fullResponse, sdk);
    }
}
