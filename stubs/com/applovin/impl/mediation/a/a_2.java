// Stand-in for the AppLovin SDK's mediated ad under its short names (the SDK is not served): an ad unit's network entry.
package com.applovin.impl.mediation.a;

import android.os.Bundle;

import com.applovin.impl.sdk.p_2;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.mediation.MaxAdFormat;

import org.json.JSONObject;

public class a_2 extends f_2 implements com.applovin.mediation.MaxAd {
    private final String adUnitId;
    private final MaxAdFormat format;
    private int index;
    private com.applovin.impl.mediation.MaxAdWaterfallInfoImpl waterfall;

    public a_2(String adUnitId, MaxAdFormat format, JSONObject spec, JSONObject fullResponse, p_2 sdk) {
        super(spec, fullResponse, sdk);
        this.adUnitId = adUnitId;
        this.format = format;
    }

    /** The ad at that place of an ad unit's waterfall, as the ad unit's JSON lists it. */
    public static a_2 a(int index, java.util.Map<String, Object> extraParameters, JSONObject adJson, JSONObject adUnitJson, p_2 sdk) {
        a_2 ad = new a_2(JsonUtils.getString(adUnitJson, "ad_unit_id", ""),
                MaxAdFormat.formatFromString(JsonUtils.getString(adUnitJson, "ad_format", "")), adJson, adUnitJson, sdk);
        ad.index = index;
        return ad;
    }

    /** The ad's place in the waterfall. */
    public int B() {
        return index;
    }

    /** Keeps the waterfall's outcome. */
    public void a(com.applovin.impl.mediation.MaxAdWaterfallInfoImpl waterfall) {
        this.waterfall = waterfall;
    }

    public com.applovin.impl.mediation.MaxAdWaterfallInfoImpl getWaterfall() {
        return waterfall;
    }

    /** Whether the entry may be loaded. */
    public boolean l() {
        return JsonUtils.getBoolean(spec, "enabled", true);
    }

    /** The entry's kind. */
    public String Y() {
        return JsonUtils.getString(spec, "type", "");
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public MaxAdFormat getFormat() {
        return format;
    }

    public String getNetworkName() {
        return X();
    }

    /** The network's credentials. */
    public Bundle j() {
        Bundle credentials = new Bundle();
        JSONObject json = JsonUtils.getJSONObject(spec, "credentials", null);
        if (json != null) {
            for (java.util.Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                credentials.putString(key, String.valueOf(json.opt(key)));
            }
        }
        return credentials;
    }

    /** The bid response, for a bidding network. */
    public String k() {
        return JsonUtils.getString(spec, "bid_response", null);
    }

    /** The creative's identifier. */
    public String r() {
        return JsonUtils.getString(spec, "creative_id", null);
    }

    /** The identifier of the ad this mediated ad answers for. */
    public String g() {
        return JsonUtils.getString(spec, "ad_id", "");
    }
}
