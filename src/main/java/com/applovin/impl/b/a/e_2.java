/*
 * A step built from a JSON object and the SDK handle that exposes two strings, read through the
 * inherited a(String), and a list of f_2 buttons parsed from a JSON array. i_2 uses e() as an
 * alert title, f() as the alert message and g() to add one dialog button per entry.
 */
package com.applovin.impl.b.a;

import androidx.annotation.NonNull;

import com.applovin.impl.sdk.p_2;
import com.applovin.impl.sdk.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class e_2
        extends d_2 {

    public e_2(JSONObject json, p_2 sdk) {
        super(json, sdk);
    }

    public String e() {
        return a(v0.a_2.a(""));
    }

    public String f() {
        return a(v0.a_2.a(""));
    }

    public List<f_2> g() {
        // A missing array falls back to an empty one, so g() then returns an empty list rather
        // than null.
        JSONArray jsonObjects = JsonUtils.getJSONArray(b, v0.a_2.a(""), new JSONArray());

        List<f_2> consentButtons = new ArrayList<>();

        for (int i = 0; i < jsonObjects.length(); i++) {
            // Entries that are not JSON objects come back as null and are skipped, as are entries
            // f_2.a answers with null, so the list can be shorter than the array.
            JSONObject jsObj = JsonUtils.getJSONObject(jsonObjects, i, null);
            if (jsObj != null) {
                f_2 button = f_2.a(jsObj, a);
                if (button != null) {
                    consentButtons.add(button);
                }
            }
        }

        return consentButtons;
    }

    @NonNull
    @Override
    public String toString() {
        // This calls g() again, so the button array is parsed afresh each time the text is built.
        return v0.a_2.a("")
                + a() + v0.a_2.a("")
                + b() + v0.a_2.a("")
                + c() + v0.a_2.a("")
                + e() + v0.a_2.a("")
                + f() + v0.a_2.a("")
                + g() + v0.a_2.a("");
    }
}
