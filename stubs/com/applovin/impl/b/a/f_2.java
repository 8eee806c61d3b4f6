// Stand-in for the AppLovin SDK's consent flow button (the SDK is not served): a button read from its JSON.
package com.applovin.impl.b.a;

import com.applovin.impl.sdk.p_2;
import com.applovin.impl.sdk.utils.JsonUtils;

import org.json.JSONObject;

public class f_2 {
    /** Neutral, positive or negative. */
    public enum a_2 {
        a, b, c
    }

    private final JSONObject json;

    private f_2(JSONObject json) {
        this.json = json;
    }

    /** The button the JSON describes, or null when it has no title. */
    public static f_2 a(JSONObject json, p_2 sdk) {
        return JsonUtils.getString(json, "title", null) != null ? new f_2(json) : null;
    }

    /** The title. */
    public String a() {
        return JsonUtils.getString(json, "title", "");
    }

    /** The kind. */
    public a_2 b() {
        String type = JsonUtils.getString(json, "type", a_2.a.name());
        for (a_2 kind : a_2.values()) {
            if (kind.name().equals(type)) {
                return kind;
            }
        }
        return a_2.a;
    }

    /** The name of the step the button leads to. */
    public String c() {
        return JsonUtils.getString(json, "destination", null);
    }
}
