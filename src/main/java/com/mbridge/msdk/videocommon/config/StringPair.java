/*
 * Two strings read from one JSON object; only parse creates an instance, since the constructor is
 * private and there are no setters.
 */
package com.mbridge.msdk.videocommon.config;

import static strings.StringDecoder.decode;

import org.json.JSONObject;

public final class StringPair {
    private String key;
    private String value;

    private StringPair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Returns null for null input; missing fields become empty strings, because optString defaults
     * to "".
     */
    public static StringPair parse(JSONObject s) {
        try {
            if (s != null) {
                String key = s.optString(decode(""));
                return new StringPair(key, s.optString(decode("")));
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
