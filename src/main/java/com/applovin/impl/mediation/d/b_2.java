/*
 * Filters mediation JSON by dropping fixed key lists from a shallow copy before storing it as a
 * string setting on the sdk, and decides whether to forward the data elsewhere. The response
 * handlers act only when a marker key is present. The debug-info handler either stores a filtered
 * copy or calls sdk.b on the setting. Four string accessors read one of two a_2 settings and
 * delegate to a three-argument a that this class does not declare, so it resolves through i_2.
 */
package com.applovin.impl.mediation.d;

import com.applovin.impl.sdk.settings.SettingKey2;
import com.applovin.impl.sdk.p_2;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.i_2;

import strings.StringDecoder;

import org.json.JSONObject;

public class b_2 extends i_2 {

    /**
     * Keys removed from the copy in a(response, sdk) before it is stored, so they never reach
     * stringSettingF2.
     */
    private static final String[] a  = {
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
    };

    /**
     * Forwards the whole, unfiltered response when the marker key exists, and does nothing
     * otherwise.
     */
    public static void a(final JSONObject response) {
        if (JsonUtils.valueExists(response, StringDecoder.decode(""))) {
            com.applovin.impl.mediation.c.b_2.b(response);
        }
    }
    public static void a(final JSONObject response, final p_2 sdk) {
        if (JsonUtils.valueExists(response, StringDecoder.decode(""))) {
            JSONObject needed = JsonUtils.shallowCopy(response);
            JsonUtils.removeObjectsForKeys(needed, a);
            // The filtered copy is stored whatever fE says; the flag only decides whether the same
            // copy is also forwarded.
            sdk.a(SettingKey2.stringSettingF2, needed.toString());

            boolean shouldCollectSignals = sdk.a(com.applovin.impl.sdk.c.b_2.fE);
            if (shouldCollectSignals) {
                com.applovin.impl.mediation.c.b_2.a(needed);
            }
        }
    }

    /**
     * Keys stripped from debug info before it is written to stringSettingG2.
     */
    private static final String[] b = {
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
    };

    public static void b(final JSONObject mediationDebugInfo, final p_2 sdk) {
        // An empty object returns here, so the setting is neither rewritten nor passed to sdk.b.
        if (mediationDebugInfo.length() == 0) return;

        if (JsonUtils.valueExists(mediationDebugInfo, StringDecoder.decode("")) || JsonUtils.valueExists(mediationDebugInfo, StringDecoder.decode(""))) {
            JSONObject needed = JsonUtils.shallowCopy(mediationDebugInfo);
            JsonUtils.removeObjectsForKeys(needed, b);

            sdk.a(SettingKey2.stringSettingG2, needed.toString());
        } else {
            // Input lacking both marker keys leads to sdk.b on the setting rather than a store.
            sdk.b(SettingKey2.stringSettingG2);
        }
    }

    /**
     * c and a both read a_2.c and differ only in the second argument, and b and d likewise share
     * a_2.d.
     */
    public static String c(final p_2 sdk) {
        return a(
                sdk.a(com.applovin.impl.sdk.c.a_2.c),
                StringDecoder.decode(""),
                sdk);
    }

    public static String a(final p_2 sdk) {
            return a(
                sdk.a(com.applovin.impl.sdk.c.a_2.c),
                StringDecoder.decode(""),
                    sdk);
        }
    public static String b(final p_2 sdk) {
            return a(
                sdk.a(com.applovin.impl.sdk.c.a_2.d),
                StringDecoder.decode(""),
                sdk);

    }
    public static String d(final p_2 sdk) {
        return a(
                sdk.a(com.applovin.impl.sdk.c.a_2.d),
                StringDecoder.decode(""),
                sdk);
    }
}
