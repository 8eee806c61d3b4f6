/*
 * A step that carries an event name read from its JSON and a map of event parameters set from
 * outside. i_2 fills the map through a(Map) before the step runs; when the step runs, it reads e()
 * and f() to track an event.
 */
package com.applovin.impl.b.a;

import androidx.annotation.NonNull;

import com.applovin.impl.sdk.p_2;
import com.applovin.impl.sdk.utils.JsonUtils;

import java.util.Map;

import org.json.JSONObject;

public class g_2
        extends d_2 {
    /**
     * Stays null until a(Map) is called; f() returns it as is, so callers must handle null, as i_2
     * does.
     */
    private Map<String, String> eventParameters;

    public g_2(JSONObject json, p_2 sdk) {
        super(json, sdk);
    }

    public void a(Map<String, String> eventParameters) {
        this.eventParameters = eventParameters;
    }

    public String e() {
        // Returns null when the key is absent.
        return JsonUtils.getString(b, v0.a_2.a(""), null);
    }

    public Map<String, String> f() {
        return eventParameters;
    }

    @NonNull
    @Override
    public String toString() {
        return v0.a_2.a("")
                + a() + v0.a_2.a("")
                + b() + v0.a_2.a("")
                + c() + v0.a_2.a("")
                + e() + v0.a_2.a("");
    }
}
