// Stand-in for the AppLovin SDK's ad implementation (the SDK is not served).
package com.applovin.impl.sdk.ad;

import com.applovin.impl.sdk.AppLovinAdBase;
import com.applovin.impl.sdk.SdkCore;

import org.json.JSONObject;

public class AppLovinAdImpl extends AppLovinAdBase {
    public AppLovinAdImpl(JSONObject adObject, JSONObject fullResponse, SdkCore sdk) {
        super(adObject, fullResponse, sdk);
    }

    /** Stores a value that the mediation layer reads back from the ad. */
    public void setMaxAdValue(String key, Object value) {
        com.applovin.impl.sdk.utils.JsonUtils.putObject(adObject, key, value);
    }
}
