/*
 * Pairs a name with an integer type for an ad unit, built from server JSON or looked up in the
 * cached unit settings. parseMap builds a map from a JSON array, keyed by a third field of each
 * entry. forKey reads the campaign map from the SettingsCache singleton and falls back to a fresh
 * default of type 1.
 */
package com.mbridge.msdk.videocommon.config;

import static strings.StringDecoder.decode;

import android.text.TextUtils;

import com.mbridge.msdk.videocommon.setting.SettingsCache;
import com.mbridge.msdk.videocommon.setting.UnitSettings;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class UnitConfig {
    private String name;
    private int type;

    public UnitConfig(String n, int t) {
        this.name = n;
        this.type = t;
    }

    private static UnitConfig createDefault() {
        return new UnitConfig(decode(""), 1);
    }

    public final String getName() {
        return this.name;
    }

    public final int getType() {
        return this.type;
    }

    @Override
    public final String toString() {
        return decode("") + this.name + '\'' + decode("") + this.type + '}';
    }

    /**
     * An empty key, missing settings, a missing map or an unknown key all end in a new default;
     * null comes back only if reading the cache throws. A found entry is the map's own instance,
     * so calling the setters on it changes what later lookups return.
     */
    public static UnitConfig forKey(String key) {
        try {
            UnitSettings settings = SettingsCache.getInstance().getSettings();
            UnitConfig config;
            if (TextUtils.isEmpty(key)) {
                config = createDefault();
            } else if (settings != null && settings.getCampaignMap() != null) {
                config = settings.getCampaignMap().get(key);
            } else {
                config = null;
            }

            if (config == null) {
                config = createDefault();
            }

            return config;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setType(int type) {
        this.type = type;
    }

    /**
     * A later entry with the same key replaces the earlier one through HashMap.put, and an entry
     * without the key field is stored under "". Null or empty input, or any non-object element,
     * returns null instead of a partial map.
     */
    public static Map<String, UnitConfig> parseMap(JSONArray s) {
        try {
            if (s != null && s.length() > 0) {
                Map<String, UnitConfig> map = new HashMap<>();

                for (int i = 0; i < s.length(); ++i) {
                    JSONObject item = s.optJSONObject(i);
                    String name = item.optString(decode(""));
                    int type = item.optInt(decode(""));
                    String key = item.optString(decode(""));
                    UnitConfig value = new UnitConfig(name, type);
                    map.put(key, value);
                }

                return map;
            }

            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static UnitConfig parse(JSONObject s) {
        try {
            if (s == null) {
                return null;
            } else {
                String name = s.optString(decode(""));
                int type = s.optInt(decode(""));
                // This result is discarded, so only name and type reach the instance.
                s.optString(decode(""));
                return new UnitConfig(name, type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
