// Stand-in for the AppLovin SDK's mediated ad under its short names (the SDK is not served): an ad unit's network entry.
package com.applovin.impl.mediation.a;

import android.os.Bundle;

import com.applovin.impl.sdk.p_2;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.mediation.MaxAdFormat;

import org.json.JSONObject;

public class a_2 extends f_2 {
    private final String adUnitId;
    private final MaxAdFormat format;

    public a_2(String adUnitId, MaxAdFormat format, JSONObject spec, JSONObject fullResponse, p_2 sdk) {
        super(spec, fullResponse, sdk);
        this.adUnitId = adUnitId;
        this.format = format;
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
}
