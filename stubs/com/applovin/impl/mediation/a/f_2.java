// Stand-in for the AppLovin SDK's mediated network spec under its short names (the SDK is not served): a network entry read from the server's JSON.
package com.applovin.impl.mediation.a;

import com.applovin.impl.sdk.p_2;
import com.applovin.impl.sdk.utils.JsonUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class f_2 {
    protected final JSONObject spec;
    protected final JSONObject fullResponse;
    protected final p_2 sdk;

    public f_2(JSONObject spec, JSONObject fullResponse, p_2 sdk) {
        this.spec = spec != null ? spec : new JSONObject();
        this.fullResponse = fullResponse != null ? fullResponse : new JSONObject();
        this.sdk = sdk;
    }

    /** The adapter's class name. */
    public String W() {
        return JsonUtils.getString(spec, "class", "");
    }

    /** The network's name. */
    public String X() {
        return JsonUtils.getString(spec, "name", "");
    }

    /** The postback URL templates listed under that key, in the entry or else the response. */
    public List<String> g(String key) {
        List<String> templates = JsonUtils.getList(spec, key, null);
        if (templates == null) {
            templates = JsonUtils.getList(fullResponse, key, new ArrayList<>());
        }
        List<String> strings = new ArrayList<>();
        for (Object template : templates) {
            strings.add(String.valueOf(template));
        }
        return strings;
    }

    /** The entry's value for that key, or the response's. */
    public String h(String key) {
        return JsonUtils.getString(spec, key, JsonUtils.getString(fullResponse, key, null));
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + X() + "}";
    }
}
