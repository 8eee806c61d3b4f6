/*
 * Holds app-level settings: a priority map, UnitConfig entries by key, interval values, a config
 * version, a max age, a sign and a request mode. fromJson and toJson convert to and from JSON
 * under decoded key names. fromJson fills defaults of 43200, 5400, 3600, 3600 and 5 for absent
 * intervals. Cache expiry, refresh and preload are converted to milliseconds by their getters,
 * while retry interval and minimum gap are returned as stored.
 */
package com.mbridge.msdk.videocommon.setting;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.mbridge.msdk.videocommon.config.UnitConfig;

import strings.StringDecoder;

public class UnitSettings {
    /**
     * Holds a priority for each key; fromJson replaces zero values with 1000, and getPriorityMap
     * fills three default entries when this is null.
     */
    private Map<String, Integer>    priorityMap;
    private Map<String, UnitConfig> campaignMap;
    private long                    cacheExpiry;
    private long                    refreshInterval;
    private long                    preloadInterval;
    private long                    retryInterval;
    private long                    minRequestGap;
    /**
     * Stays 0 on a plain instance, and fromJson also gives 0 when the key is absent.
     */
    private int                     requestMode = 0;
    private String                  configVersion;
    /**
     * No getter converts it; SettingsCache adds it directly to getCacheExpiryMillis(), so it is
     * compared as a millisecond timestamp.
     */
    private long maxAge;
    /**
     * Stays the empty string until fromJson sets it, and fromJson also falls back to "".
     */
    private String sign = "";

    public final String getSign() {
        return this.sign;
    }

    public final String getConfigVersion() {
        return this.configVersion;
    }

    /**
     * With the default 43200 this gives 43,200,000.
     */
    public final long getCacheExpiryMillis() {
        return this.cacheExpiry * 1000;
    }

    public final long getRefreshIntervalMillis() {
        return this.refreshInterval * 1000;
    }

    public final long getPreloadIntervalMillis() {
        return this.preloadInterval * 1000;
    }

    /**
     * Returned as stored, unlike the getters ending in Millis.
     */
    public final long getRetryInterval() {
        return this.retryInterval;
    }

    public final long getMinRequestGap() {
        return this.minRequestGap;
    }

    public final long getMaxAge() {
        return this.maxAge;
    }

    public final Map<String, Integer> getPriorityMap() {
        /// 未设置优先级时使用的默认优先级
        if (this.priorityMap == null) {
            this.priorityMap = new HashMap<>();
            this.priorityMap.put(StringDecoder.decode(""), 1000);
            this.priorityMap.put(StringDecoder.decode(""), 1000);
            this.priorityMap.put(StringDecoder.decode(""), 1000);
        }
        return this.priorityMap;
    }

    public final Map<String, UnitConfig> getCampaignMap() {
        return this.campaignMap;
    }

    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // A null or empty map leaves its section out. A failure inside a section is printed
            // and the remaining fields are still written. The scalar values are written in their
            // stored units, not milliseconds.
            if (this.priorityMap != null && this.priorityMap.size() > 0) {
                try {
                    JSONObject priorityJson = new JSONObject();
                    for (Map.Entry<String, Integer> entry : this.priorityMap.entrySet()) {
                        priorityJson.put(entry.getKey(), entry.getValue().intValue());
                    }
                    json.put(StringDecoder.decode(""), priorityJson);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (this.campaignMap != null && this.campaignMap.size() > 0) {
                try {
                    JSONArray campaignArray = new JSONArray();
                    for (Map.Entry<String, UnitConfig> entry : this.campaignMap.entrySet()) {
                        JSONObject campaignJson = new JSONObject();
                        String key = entry.getKey();
                        UnitConfig value = entry.getValue();
                        // A null UnitConfig still adds an empty object, so the array keeps one
                        // element for each map entry.
                        if (value != null) {
                            campaignJson.put(StringDecoder.decode(""),
                                    value.getName());
                            campaignJson.put(StringDecoder.decode(""),
                                    value.getType());
                            // The map key goes inside each object, because a JSON array has no
                            // keys of its own.
                            campaignJson.put(StringDecoder.decode(""), key);
                        }
                        campaignArray.put(campaignJson);
                    }
                    json.put(StringDecoder.decode(""), campaignArray);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            json.put(StringDecoder.decode(""), this.cacheExpiry);
            json.put(StringDecoder.decode(""), this.refreshInterval);
            json.put(StringDecoder.decode(""), this.preloadInterval);
            json.put(StringDecoder.decode(""), this.retryInterval);
            json.put(StringDecoder.decode(""), this.minRequestGap);
            json.put(StringDecoder.decode(""), this.maxAge);
            json.put(StringDecoder.decode(""), this.sign);
            json.put(StringDecoder.decode(""), this.requestMode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    public final void setCacheExpiry(long cacheExpiry) {
        this.cacheExpiry = cacheExpiry;
    }

    public final void setRefreshInterval(long refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    public final void setPreloadInterval(long preloadInterval) {
        this.preloadInterval = preloadInterval;
    }

    public final void setRetryInterval(long retryInterval) {
        this.retryInterval = retryInterval;
    }

    public final void setMinRequestGap(long minRequestGap) {
        this.minRequestGap = minRequestGap;
    }

    public final void setRequestMode(int requestMode) {
        this.requestMode = requestMode;
    }

    public final void setCampaignMap(Map<String, UnitConfig> map) {
        this.campaignMap = map;
    }

    public final void setPriorityMap(Map<String, Integer> map) {
        this.priorityMap = map;
    }

    /**
     * Returns null for empty input. On malformed JSON the exception is printed and a partly
     * filled, non-null instance is returned.
     */
    public static UnitSettings fromJson(String json) {
        UnitSettings unitSettings = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                unitSettings = new UnitSettings();
                JSONObject jsonObject = new JSONObject(json);
                JSONObject priorityJson = jsonObject.optJSONObject(StringDecoder.decode(""));
                unitSettings.configVersion = jsonObject.optString(StringDecoder.decode(""), "");
                // A missing or empty priority object leaves priorityMap null, so getPriorityMap
                // later supplies its defaults.
                if (priorityJson != null && priorityJson.length() > 0) {
                    Map<String, Integer> priorities = new HashMap();
                    Iterator keys = priorityJson.keys();
                    while (keys != null && keys.hasNext()) {
                        String key = (String) keys.next();
                        // A non-numeric value falls back to 1000 through optInt, and a 0 is also
                        // replaced by 1000. For example, {"k":0} gives k=1000 and {"k":7} gives
                        // k=7; entries with empty keys are dropped.
                        Integer priority = Integer.valueOf(priorityJson.optInt(key, 1000));
                        if (!TextUtils.isEmpty(key)) {
                            if (TextUtils.isEmpty(key) || priority.intValue() != 0) {
                                priorities.put(key, priority);
                            } else {
                                priorities.put(key, Integer.valueOf(1000));
                            }
                        }
                    }
                    unitSettings.priorityMap = priorities;
                }
                JSONArray campaignArray = jsonObject.optJSONArray(StringDecoder.decode(""));
                unitSettings.campaignMap = UnitConfig.parseMap(campaignArray);
                unitSettings.cacheExpiry = jsonObject.optLong(StringDecoder.decode(""), 43200);
                unitSettings.refreshInterval = jsonObject.optLong(StringDecoder.decode(""), 5400);
                unitSettings.preloadInterval = jsonObject.optLong(StringDecoder.decode(""), 3600);
                unitSettings.retryInterval = jsonObject.optLong(StringDecoder.decode(""), 3600);
                unitSettings.minRequestGap = jsonObject.optLong(StringDecoder.decode(""), 5);
                // With no default, an absent max age is 0; getSettings then finds 0 plus the
                // expiry millis in the past and treats the stored copy as stale.
                unitSettings.maxAge = jsonObject.optLong(StringDecoder.decode(""));
                unitSettings.sign = jsonObject.optString(StringDecoder.decode(""), "");
                // An absent request mode gives 0, not the 1 that createDefaultSettings sets.
                unitSettings.requestMode = jsonObject.optInt(StringDecoder.decode(""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return unitSettings;
    }
}
