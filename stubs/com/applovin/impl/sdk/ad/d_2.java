// Stand-in for the AppLovin SDK's ad zone under its short names (the SDK is not served): the same zone as AdZone.
package com.applovin.impl.sdk.ad;

import com.applovin.impl.sdk.utils.JsonUtils;

import org.json.JSONObject;

public class d_2 extends AdZone {
    d_2(String identifier) {
        super(identifier);
    }

    /** The zone a served ad's JSON names. */
    public static d_2 a(JSONObject json) {
        d_2 zone = new d_2(JsonUtils.getString(json, "zone_id", ""));
        zone.json = json;
        return zone;
    }

    private JSONObject json = new JSONObject();

    /** The zone's ad size, when it names one. */
    public com.applovin.sdk.AppLovinAdSize c() {
        return com.applovin.sdk.AppLovinAdSize.fromString(JsonUtils.getString(json, "ad_size", ""));
    }

    /** The zone's ad type, when it names one. */
    public com.applovin.sdk.AppLovinAdType d() {
        return com.applovin.sdk.AppLovinAdType.fromString(JsonUtils.getString(json, "ad_type", ""));
    }

    /** Whether the zone names its ad size and type rather than only an identifier. */
    public boolean e() {
        return c() != null && d() != null;
    }

    /** The zone's identifier. */
    public String a() {
        return getIdentifier();
    }

    /** The zone's ad format, when it names one. */
    public com.applovin.mediation.MaxAdFormat b() {
        return com.applovin.mediation.MaxAdFormat.formatFromString(JsonUtils.getString(json, "ad_format", ""));
    }
}
