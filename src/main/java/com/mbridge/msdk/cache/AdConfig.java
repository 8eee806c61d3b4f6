/*
 * Holds per-unit ad loading and cache settings and converts them between JSON and fields. fromJson
 * reads each setting from a decoded key, with a fallback for most of them. As a side effect it
 * records the unit id and content in AppInfoCache, and toJson writes most fields back under
 * decoded keys. The createBasic, createDefault, createMinimal and createWithoutLoad factories
 * build configs from fixed presets instead of parsed values, and getters expose the results. Only
 * userAgent, unitId, priority, bannerType and loadTimeout can be changed after construction.
 */
package com.mbridge.msdk.cache;

import android.text.TextUtils;

import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import strings.StringDecoder;

public final class AdConfig {
    /**
     * The initial values in these declarations are what create() and the preset factories start
     * from, unless a factory overwrites them. fromJson applies its own fallbacks, and these differ
     * for some fields, such as enabled and loadType.
     */
    private int expireDays;
    private int retryCount;
    private int preloadCount;
    private int fillTimeout = 30;
    private String unitId;
    private String placementId;
    /**
     * Null until fromJson sees a non-empty array or a preset factory assigns it. getNetworkOrder
     * returns this same list, not a copy, so changes made through it affect this config.
     */
    private List<Integer> networkOrder;
    private long lastUpdateTime;
    /**
     * Follows the same null and sharing rules as networkOrder.
     */
    private List<Integer> retryIntervals;
    private int sortType;
    private int widthType;
    private int heightType;
    private String templateId;
    private int cacheType;
    private int reqCount = 1;
    private int timeoutMillis = 5000;
    private int status;
    private long maxCacheAge;
    private long minRefreshInterval;
    private int cacheLevel;
    private int bannerType;
    private int priority;
    private String userAgent = "";
    private String content = "";
    private String templateUrl = "";
    /**
     * fromJson keeps this at 1 or 2.
     */
    private int cacheStrategy = 1;
    private String cdnUrl;
    private long cacheTtl;
    private int loadTimeout;
    private int retryWaitType;
    private int enabled = 1;
    private int maxRetry;
    private int maxCacheSize = 100;
    private int cacheSwitch = 0;
    private int loadType = 0;
    private int requestType;
    private int refreshSeconds = 60;
    private int pageMaxCount = 10;
    private int pageTimeout = 60;

    /**
     * Returns null for null or empty input. Otherwise the instance is created before parsing
     * starts, so a failure is caught and that instance is returned. If the JSONObject constructor
     * rejects malformed text, the instance still holds only its initializers; a later failure
     * leaves it partly filled.
     */
    public static AdConfig fromJson(String jsonStr) {
        AdConfig o = null;
        try {
            if (TextUtils.isEmpty(jsonStr)) {
                return null;
            }
            o = new AdConfig();
            JSONObject json = new JSONObject(jsonStr);
            // optString gives an empty string for an absent key, so unitId and content are
            // non-null from here on.
            o.unitId = json.optString(StringDecoder.decode(""));
            o.content = json.optString(StringDecoder.decode(""));
            // Stores content under unitId before the remaining keys are read, so the cache entry
            // stays even if a later step throws.
            AppInfoCache.cache.put(o.unitId, o.content);
            JSONArray no = json.optJSONArray(StringDecoder.decode(""));
            // An absent or empty array leaves networkOrder untouched, null on a fresh instance,
            // rather than setting an empty list. Non-numeric elements become 0 through optInt.
            if (no != null && no.length() > 0) {
                List<Integer> ns = new ArrayList<>();
                for (int i = 0; i < no.length(); i++) {
                    ns.add(Integer.valueOf(no.optInt(i)));
                }
                o.networkOrder = ns;
            }
            // Handled like networkOrder; for example the array [30, 60] becomes the list 30, 60.
            JSONArray ni = json.optJSONArray(StringDecoder.decode(""));
            if (ni != null && ni.length() > 0) {
                List<Integer> nis = new ArrayList<>();
                for (int i2 = 0; i2 < ni.length(); i2++) {
                    nis.add(Integer.valueOf(ni.optInt(i2)));
                }
                o.retryIntervals = nis;
            }
            o.sortType = json.optInt(StringDecoder.decode(""));
            o.widthType = json.optInt(StringDecoder.decode(""));
            o.heightType = json.optInt(StringDecoder.decode(""));
            o.maxRetry = json.optInt(StringDecoder.decode(""));
            o.reqCount = json.optInt(StringDecoder.decode(""), 1);
            o.timeoutMillis = json.optInt(StringDecoder.decode(""), 5000);
            o.lastUpdateTime = json.optLong(StringDecoder.decode(""));
            // No fallback is given, so a missing key sets enabled to 0 even though the field
            // starts at 1.
            o.enabled = json.optInt(StringDecoder.decode(""));
            o.cacheTtl = json.optLong(StringDecoder.decode(""), 3600L);
            o.loadTimeout = json.optInt(StringDecoder.decode(""), 0);
            o.retryWaitType = json.optInt(StringDecoder.decode(""), 2);
            o.cdnUrl = json.optString(StringDecoder.decode(""));
            o.status = json.optInt(StringDecoder.decode(""));
            o.maxCacheAge = json.optLong(StringDecoder.decode(""), 86400L);
            o.minRefreshInterval = json.optLong(StringDecoder.decode(""), 300L);
            o.maxCacheSize = json.optInt(StringDecoder.decode(""), 100);
            o.cacheSwitch = json.optInt(StringDecoder.decode(""), 0);
            // The fallback here is 1, while create() leaves loadType at its initializer of 0.
            o.loadType = json.optInt(StringDecoder.decode(""), 1);
            o.requestType = json.optInt(StringDecoder.decode(""), 0);
            o.cacheType = json.optInt(StringDecoder.decode(""), 1);
            o.templateId = json.optString(StringDecoder.decode(""), "");
            o.expireDays = json.optInt(StringDecoder.decode(""), -1);
            o.retryCount = json.optInt(StringDecoder.decode(""), 0);
            o.preloadCount = json.optInt(StringDecoder.decode(""), 0);
            o.fillTimeout = json.optInt(StringDecoder.decode(""), 30);
            o.refreshSeconds = json.optInt(StringDecoder.decode(""), 60);
            o.cacheLevel = json.optInt(StringDecoder.decode(""), 0);
            // A missing key gives 1. For example, 3 goes through the clamp below and ends as 1,
            // while 2 is kept.
            int cs = json.optInt(StringDecoder.decode(""), 1);
            // only 1 and 2 are accepted, anything else falls back to 1
            o.cacheStrategy = (cs > 2 || cs <= 0) ? 1 : cs;
            o.userAgent = json.optString(StringDecoder.decode(""), "");
            o.pageMaxCount = json.optInt(StringDecoder.decode(""), 10);
            o.pageTimeout = json.optInt(StringDecoder.decode(""), 60);
            o.templateUrl = json.optString(StringDecoder.decode(""), "");
            return o;
        } catch (Exception e) {
            e.printStackTrace();
            return o;
        }
    }

    public final void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public final int getPageMaxCount() {
        return this.pageMaxCount;
    }

    public final int getPageTimeout() {
        return this.pageTimeout;
    }

    public final String getTemplateUrl() {
        return this.templateUrl;
    }

    public final String getContent() {
        return this.content;
    }

    /**
     * Builds a new JSONObject on every call. Each list is written only when it is non-empty, so a
     * null or empty list leaves no key. If a put throws, the exception is caught and the object
     * built so far is returned.
     */
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            List<Integer> list = this.networkOrder;
            if (list != null && list.size() > 0) {
                int length = this.networkOrder.size();
                JSONArray no = new JSONArray();
                for (int i = 0; i < length; i++) {
                    no.put(this.networkOrder.get(i));
                }
                json.put(StringDecoder.decode(""), no);
            }
            List<Integer> list2 = this.retryIntervals;
            if (list2 != null && list2.size() > 0) {
                int length2 = this.retryIntervals.size();
                JSONArray nis = new JSONArray();
                for (int i2 = 0; i2 < length2; i2++) {
                    nis.put(this.retryIntervals.get(i2));
                }
                json.put(StringDecoder.decode(""), nis);
            }
            // content, reqCount, timeoutMillis, cacheSwitch, fillTimeout and placementId are not
            // written to this object.
            json.put(StringDecoder.decode(""), this.sortType);
            json.put(StringDecoder.decode(""), this.widthType);
            json.put(StringDecoder.decode(""), this.heightType);
            json.put(StringDecoder.decode(""), this.maxRetry);
            json.put(StringDecoder.decode(""), this.lastUpdateTime);
            json.put(StringDecoder.decode(""), this.enabled);
            json.put(StringDecoder.decode(""), this.cacheTtl);
            json.put(StringDecoder.decode(""), this.loadTimeout);
            json.put(StringDecoder.decode(""), this.retryWaitType);
            // JSONObject.put with a null value removes the key, so a null cdnUrl leaves no entry
            // here.
            json.put(StringDecoder.decode(""), this.cdnUrl);
            json.put(StringDecoder.decode(""), this.status);
            json.put(StringDecoder.decode(""), this.maxCacheAge);
            json.put(StringDecoder.decode(""), this.minRefreshInterval);
            json.put(StringDecoder.decode(""), this.maxCacheSize);
            json.put(StringDecoder.decode(""), this.loadType);
            json.put(StringDecoder.decode(""), this.requestType);
            json.put(StringDecoder.decode(""), this.cacheType);
            json.put(StringDecoder.decode(""), this.templateId);
            json.put(StringDecoder.decode(""), this.expireDays);
            json.put(StringDecoder.decode(""), this.retryCount);
            json.put(StringDecoder.decode(""), this.preloadCount);
            json.put(StringDecoder.decode(""), this.cacheLevel);
            json.put(StringDecoder.decode(""), this.refreshSeconds);
            json.put(StringDecoder.decode(""), this.priority);
            json.put(StringDecoder.decode(""), this.bannerType);
            json.put(StringDecoder.decode(""), this.cacheStrategy);
            // unitId is null on an instance from create() when setUnitId was never called, in
            // which case no entry is written.
            json.put(StringDecoder.decode(""), this.unitId);
            json.put(StringDecoder.decode(""), this.userAgent);
            json.put(StringDecoder.decode(""), this.pageMaxCount);
            json.put(StringDecoder.decode(""), this.pageTimeout);
            json.put(StringDecoder.decode(""), this.templateUrl);
            return json;
        } catch (Exception e) {
            e.printStackTrace();
            return json;
        }
    }

    /**
     * Returns an instance that holds only the field initializers, with both lists null.
     */
    public static AdConfig create() {
        return new AdConfig();
    }

    public final void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }

    public final void setBannerType(int bannerType) {
        this.bannerType = bannerType;
    }

    public final void setLoadTimeout(int timeout) {
        this.loadTimeout = timeout;
    }

    public final int getCacheLevel() {
        return this.cacheLevel;
    }

    public final int getRequestType() {
        return this.requestType;
    }

    public final int getMaxCacheSize() {
        return this.maxCacheSize;
    }

    public final int getCacheSwitch() {
        return this.cacheSwitch;
    }

    public final int getLoadType() {
        return this.loadType;
    }

    public final long getCacheTtl() {
        return this.cacheTtl;
    }

    public final int getLoadTimeout() {
        return this.loadTimeout;
    }

    public final int getRetryWaitType() {
        return this.retryWaitType;
    }

    public final int getRefreshSeconds() {
        return this.refreshSeconds;
    }

    public final int getEnabled() {
        return this.enabled;
    }

    public final int getMaxRetry() {
        return this.maxRetry;
    }

    public final int getReqCount() {
        return this.reqCount;
    }

    public final int getTimeoutMillis() {
        return this.timeoutMillis;
    }

    public final int getWidthType() {
        return this.widthType;
    }

    public final int getHeightType() {
        return this.heightType;
    }

    public final List<Integer> getNetworkOrder() {
        return this.networkOrder;
    }

    public final List<Integer> getRetryIntervals() {
        return this.retryIntervals;
    }

    /**
     * Preset with network order [1], one retry interval of 30, loadTimeout 3, maxRetry 5, cacheTtl
     * 3600, and width and height types of -2. Fields not set here keep their initializers.
     */
    public static AdConfig createBasic(String unitId) {
        AdConfig config = new AdConfig();
        try {
            ArrayList<Integer> arrayList = new ArrayList<>();
            arrayList.add(1);
            config.networkOrder = arrayList;
            ArrayList<Integer> arrayList2 = new ArrayList<>();
            arrayList2.add(30);
            config.retryIntervals = arrayList2;
            config.unitId = unitId;
            config.enabled = 1;
            config.sortType = 1;
            config.heightType = -2;
            config.widthType = -2;
            config.maxRetry = 5;
            config.cacheTtl = 3600L;
            config.retryWaitType = 2;
            config.loadTimeout = 3;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return config;
    }

    /**
     * Compared with createBasic, this preset uses retry intervals 8 and 8, loadTimeout 1 and
     * loadType 1. It also assigns maxCacheSize, cacheSwitch, requestType, refreshSeconds,
     * pageMaxCount and pageTimeout explicitly, using the same values as their initializers.
     */
    public static AdConfig createDefault(String unitId) {
        AdConfig config = new AdConfig();
        ArrayList<Integer> networkOrder = new ArrayList<>();
        networkOrder.add(1);
        ArrayList<Integer> retryIntervals = new ArrayList<>();
        retryIntervals.add(8);
        retryIntervals.add(8);
        config.enabled = 1;
        config.unitId = unitId;
        config.networkOrder = networkOrder;
        config.retryIntervals = retryIntervals;
        config.sortType = 1;
        config.heightType = -2;
        config.widthType = -2;
        config.maxRetry = 5;
        config.cacheTtl = 3600L;
        config.retryWaitType = 2;
        config.loadTimeout = 1;
        config.maxCacheSize = 100;
        config.cacheSwitch = 0;
        config.loadType = 1;
        config.requestType = 0;
        config.refreshSeconds = 60;
        config.pageMaxCount = 10;
        config.pageTimeout = 60;
        return config;
    }

    /**
     * Leaves both lists null, so callers of getNetworkOrder and getRetryIntervals get null back.
     * Width and height types are 1 here, not the -2 used by the other presets.
     */
    public static AdConfig createMinimal(String unitId) {
        AdConfig config = new AdConfig();
        try {
            config.unitId = unitId;
            config.enabled = 1;
            config.sortType = 1;
            config.maxRetry = 5;
            config.widthType = 1;
            config.heightType = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return config;
    }

    /**
     * Starts from create(), so every field except loadTimeout keeps its initializer and both lists
     * stay null.
     */
    public static AdConfig createWithoutLoad(String unitId) {
        AdConfig config = create();
        config.loadTimeout = 0;
        return config;
    }

    public final long getLastUpdateTime() {
        return this.lastUpdateTime;
    }

    @Override
    public final String toString() {
        String na = "";
        List<Integer> list = this.networkOrder;
        if (list != null && list.size() > 0) {
            for (Integer num : this.networkOrder) {
                na = na + num + StringDecoder.decode("");
            }
        }
        return StringDecoder.decode("") + this.enabled + StringDecoder.decode("") + this.unitId + StringDecoder.decode("") + this.placementId + na;
    }
}
