/*
 * A step whose two strings come through the inherited a(String). It also offers two texts made by
 * joining the lists from a.ae().e() and a.ae().f().
 */
package com.applovin.impl.b.a;

import com.applovin.impl.sdk.p_2;
import com.applovin.impl.sdk.utils.StringUtils;

import org.json.JSONObject;

public class h_2
        extends d_2 {
    public h_2(JSONObject json, p_2 sdk) {
        super(json, sdk);
    }

    public String e() {
        return a(v0.a_2.a(""));
    }

    public String f() {
        return a(v0.a_2.a(""));
    }

    /**
     * Entries are separated by a blank line; for example, [x, y] gives x, two newlines, then y.
     */
    public String g() {
        return StringUtils.join(
                "\n\n",
                a.ae().e()
        );
    }

    public String h() {
        return StringUtils.join(
                "\n\n",
                a.ae().f()
        );
    }
}
