/*
 * Holds one priority and weight entry read from server JSON, with an optional key/value pair built
 * by StringPair.parse. parseList turns every element of a JSON array into one instance, and
 * callers read back only the two numbers through the getters.
 */
package com.mbridge.msdk.videocommon.config;

import static strings.StringDecoder.decode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PriorityConfig {
    private StringPair config;
    private int priority;
    private int weight;

    public PriorityConfig(int priority, int weight, StringPair config) {
        this.priority = priority;
        this.weight = weight;
        this.config = config;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final int getWeight() {
        return this.weight;
    }

    /**
     * Returns null for a null or empty array, and for the whole array if any element is not a JSON
     * object: optJSONObject then yields null, the next optInt throws, and the catch drops the
     * partly built list. Missing numeric fields become 0 through optInt.
     */
    public static List<PriorityConfig> parseList(JSONArray s) {
        try {
            if (s != null && s.length() > 0) {
                List<PriorityConfig> list = new ArrayList<>();

                for (int i = 0; i < s.length(); ++i) {
                    JSONObject item = s.optJSONObject(i);
                    int priority = item.optInt(decode(""));
                    int weight = item.optInt(decode(""));
                    JSONObject configJson = item.optJSONObject(decode(""));
                    // Stays null when the entry has no nested object under the decoded key.
                    StringPair value = null;
                    if (configJson != null) {
                        value = StringPair.parse(configJson);
                    }

                    list.add(new PriorityConfig(priority, weight, value));
                }

                return list;
            }

            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
