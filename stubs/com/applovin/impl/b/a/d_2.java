// Stand-in for the AppLovin SDK's consent flow step (the SDK is not served): a step read from its JSON.
package com.applovin.impl.b.a;

import com.applovin.impl.sdk.p_2;
import com.applovin.impl.sdk.utils.JsonUtils;

import org.json.JSONObject;

public abstract class d_2 {
    /** The kinds of step. */
    public enum a_2 {
        a, b, c, d, e, f, g
    }

    protected final p_2 a;
    protected final JSONObject b;

    protected d_2(JSONObject json, p_2 sdk) {
        this.a = sdk;
        this.b = json;
    }

    /** A text of the step. */
    protected String a(String key) {
        return JsonUtils.getString(b, key, null);
    }

    /** The step's name. */
    public String a() {
        return JsonUtils.getString(b, "name", "");
    }

    /** The step's kind; a step that names none is of the first kind. */
    public a_2 b() {
        String type = JsonUtils.getString(b, "type", a_2.a.name());
        for (a_2 kind : a_2.values()) {
            if (kind.name().equals(type)) {
                return kind;
            }
        }
        return a_2.a;
    }

    /** Whether the flow starts at this step. */
    public boolean c() {
        return JsonUtils.getBoolean(b, "is_initial", false);
    }

    /** The name of the step that follows. */
    public String d() {
        return JsonUtils.getString(b, "next", null);
    }

    @Override
    public String toString() {
        return a() + ":" + b();
    }
}
