// Stand-in for the AppLovin SDK's ad zone under its short names (the SDK is not served): the same zone as AdZone.
package com.applovin.impl.sdk.ad;

import com.applovin.impl.sdk.utils.JsonUtils;

import org.json.JSONObject;

public class d_2 extends AdZone {
    private d_2(String identifier) {
        super(identifier);
    }

    /** The zone a served ad's JSON names. */
    public static d_2 a(JSONObject json) {
        return new d_2(JsonUtils.getString(json, "zone_id", ""));
    }

    /** The zone's identifier. */
    public String a() {
        return getIdentifier();
    }
}
