// Stand-in for the AppLovin SDK's served-ad base (the SDK is not served): an ad read from its JSON.
package com.applovin.impl.sdk.ad;

import com.applovin.impl.sdk.AppLovinAdBase;
import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.result.TaskResult;
import com.applovin.impl.sdk.utils.JsonUtils;

import org.json.JSONObject;

public class AppLovinAdImpl2 extends AppLovinAdBase {
    private final AdZone zone;

    public AppLovinAdImpl2(JSONObject adObject, JSONObject fullResponse, AdZone zone, SdkCore sdk) {
        super(adObject, fullResponse, sdk);
        this.zone = zone;
    }

    public AdZone getAdZone() {
        return zone;
    }

    public int getAdIdNumber() {
        return JsonUtils.getInt(adObject, "ad_id", -1);
    }

    public String getClCode() {
        return JsonUtils.getString(adObject, "clcode", "");
    }

    public TaskResult getAdInfoResult() {
        return new TaskResult(getClCode(), JsonUtils.toStringMap(JsonUtils.getJSONObject(adObject, "ad_info", null)));
    }
}
