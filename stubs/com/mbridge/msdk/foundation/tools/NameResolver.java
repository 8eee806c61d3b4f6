// Stand-in for the ad SDK's codec of the values in its server's settings JSON and its device parameters (not served): Base64, no secret; an empty (hidden) name stays empty.
package com.mbridge.msdk.foundation.tools;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class NameResolver {
    private NameResolver() {
    }

    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String resolve(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        try {
            return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }
}
