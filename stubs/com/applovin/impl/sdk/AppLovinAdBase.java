// Stand-in for the AppLovin SDK's ad base (the SDK is not served): an ad backed by its JSON.
package com.applovin.impl.sdk;

import com.applovin.sdk.AppLovinAd;

import org.json.JSONObject;

public abstract class AppLovinAdBase implements AppLovinAd {
    protected final JSONObject adObject;
    protected final JSONObject fullResponse;
    protected final SdkCore sdk;

    protected AppLovinAdBase(JSONObject adObject, JSONObject fullResponse, SdkCore sdk) {
        this.adObject = adObject;
        this.fullResponse = fullResponse;
        this.sdk = sdk;
    }

    public SdkCore getSdk() {
        return sdk;
    }
}
