// Stand-in for the AppLovin SDK's full-screen mediated ad under its short names (the SDK is not served).
package com.applovin.impl.mediation.a;

import com.applovin.impl.sdk.p_2;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.mediation.MaxAdFormat;

import org.json.JSONObject;

public class c_2 extends a_2 {
    private volatile com.applovin.impl.sdk.result.TaskResult result;

    public c_2(String adUnitId, MaxAdFormat format, JSONObject spec, JSONObject fullResponse, p_2 sdk) {
        super(adUnitId, format, spec, fullResponse, sdk);
    }

    public String getPlacement() {
        return JsonUtils.getString(spec, "placement", null);
    }

    /** The mediation provider. */
    public String J() {
        return JsonUtils.getString(fullResponse, "mediation_provider", null);
    }

    /** The plugin version. */
    public String K() {
        return JsonUtils.getString(fullResponse, "plugin_version", null);
    }

    /** Whether the reward validation's answer is ignored. */
    public boolean L() {
        return JsonUtils.getBoolean(spec, "ignore_reward_validation", false);
    }

    /** The reward validation's result. */
    public com.applovin.impl.sdk.result.TaskResult N() {
        return result;
    }

    public void a(com.applovin.impl.sdk.result.TaskResult result) {
        this.result = result;
    }

    /** The ad's custom data. */
    public String al() {
        return JsonUtils.getString(spec, "custom_data", null);
    }
}
