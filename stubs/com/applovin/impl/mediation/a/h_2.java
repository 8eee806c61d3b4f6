// Stand-in for the AppLovin SDK's signal source spec under its short names (the SDK is not served): a network to collect a bidding signal from.
package com.applovin.impl.mediation.a;

import com.applovin.impl.sdk.p_2;
import com.applovin.impl.sdk.utils.JsonUtils;

import org.json.JSONObject;

import java.util.Map;

public class h_2 extends f_2 {
    private final Map<String, Object> extraParameters;

    public h_2(Map<String, Object> extraParameters, JSONObject source, JSONObject response, p_2 sdk) {
        super(source, response, sdk);
        this.extraParameters = extraParameters;
    }

    public Map<String, Object> getExtraParameters() {
        return extraParameters;
    }

    /** Whether the network's signal is collected on the main thread. */
    public boolean ae() {
        return JsonUtils.getBoolean(spec, "run_on_ui_thread", false);
    }
}
