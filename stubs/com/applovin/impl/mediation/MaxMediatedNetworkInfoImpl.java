// Stand-in for the AppLovin SDK's mediated network info (the SDK is not served): read from the adapter's JSON.
package com.applovin.impl.mediation;

import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.mediation.MaxMediatedNetworkInfo;

import org.json.JSONObject;

public class MaxMediatedNetworkInfoImpl implements MaxMediatedNetworkInfo {
    private final String name;

    public MaxMediatedNetworkInfoImpl(JSONObject adapter) {
        this.name = JsonUtils.getString(adapter, "name", "");
    }

    @Override
    public String getName() {
        return name;
    }
}
