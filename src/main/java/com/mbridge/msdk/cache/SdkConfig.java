/*
 * Holds the SDK's server-delivered settings as one mutable object. parseJson builds an instance
 * from a JSON string and applies a default whenever a key is missing or out of range. While
 * parsing, it also pushes some values into shared singletons and statics: ClickTracker.batchSize,
 * HostManager's port and host index, AppInfoCache's raw key, GlobalConfig's persisted values,
 * ConfigStore, and on-disk storage. Parsing is therefore not free of side effects. toJsonString
 * writes a subset of the fields back out. resolveDomain reads the cached instance through
 * CacheManager, and the nested LabelTexts and UrlRules are built from sub-objects during parsing.
 */
package com.mbridge.msdk.cache;

import static strings.StringDecoder.decode;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.click.tracking.ClickTracker;
import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;
import com.mbridge.msdk.foundation.controller.sdk.SdkBootstrap;
import com.mbridge.msdk.foundation.entity.PlacementInfo;
import com.mbridge.msdk.foundation.same.GlobalConfig;
import com.mbridge.msdk.foundation.same.directory.DirectoryManager;
import com.mbridge.msdk.foundation.same.directory.DirectoryType;
import com.mbridge.msdk.foundation.same.net.helper.HostManager;
import com.mbridge.msdk.foundation.store.config.ConfigStore;
import com.mbridge.msdk.foundation.tools.DeviceIdStore;
import com.mbridge.msdk.foundation.tools.FastKV;
import com.mbridge.msdk.foundation.tools.JsonUtils;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.foundation.tools.NameResolver;
import com.mbridge.msdk.foundation.tools.ResourceUtils;
import com.mbridge.msdk.foundation.tools.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SdkConfig {

    /**
     * Default for clickBatchSize, both as the field's initial value and as the fallback in
     * parseJson. It is static and non-final, so a change here affects every later parse.
     */
    public static int defaultMaxSize = 1500;
    private JSONObject rawJson;
    private String configUrl;
    /**
     * Taken from the HostManager singleton when the object is constructed. parseJson later
     * overwrites this with the JSON value, or with an empty string when the key is absent, so a
     * parsed config never keeps the HostManager host.
     */
    private String cdnHost = HostManager.getInstance().settingHost;
    private String apiHost = HostManager.getInstance().apiHost;
    private String signKey;
    private String appKey;
    private String userAgentTag;
    private int sdkVersionCode;
    private long cacheExpireSeconds;
    private long batchIntervalSeconds;
    private long retryInterval;
    private long cacheTtl;
    /**
     * One day in seconds applies only to instances not built by parseJson. parseJson reads this
     * key with optLong and no default, so a missing key gives 0.
     */
    private long cacheMaxAge = 86400L;
    private long sessionTimeout;
    private long lastRequestTime;
    private long reportIntervalMs;
    /**
     * The per-format switches are ints rather than booleans. parseJson defaults them to 1, 1, 1, 0
     * and 1 when keys are missing, and defaults videoEnabled to -1, so a missing video key can be
     * told apart from an explicit 0.
     */
    private int bannerEnabled = 1;
    private int interstitialEnabled = 1;
    private int rewardEnabled = 1;
    private int nativeEnabled = 0;
    private int splashEnabled = 1;
    private int videoEnabled = 0;
    /**
     * Stays at this value unless parseJson reads a port strictly between 0 and 65535.
     */
    private int portNumber = 9377;
    private int networkType;
    private int imageQuality;
    private int videoQuality;
    private int cacheCount;
    private boolean trackingEnabled;
    private boolean logEnabled;
    private boolean flagEnabled;
    private int maxRetryCount;
    private int timeoutSeconds;
    /**
     * Null unless parseJson keeps at least one entry from the encoded parameter object, so callers
     * must handle null.
     */
    private HashMap<String, String> decodedParams;
    private JSONArray footerList = new JSONArray();
    private JSONArray headerList = new JSONArray();
    private int adCount = 0;
    private boolean sendLogs = false;
    private int maxTries = 0;
    private int clickBatchSize = defaultMaxSize;
    private int connectTimeout = 8000;
    private int readTimeout = 8000;
    /**
     * Filled by parseJson from objects whose keys are integer strings mapped to true, and queried
     * through containsSkipCode. It starts empty, so a config with no such array skips nothing.
     */
    private List<Integer> skipCodes = new ArrayList<>();
    private boolean debugEnabled = false;
    private int pollInterval = 30;
    private int pollCount = 5;
    private int preloadLimit = 0;
    private int preloadOffset = 0;
    private int dailyLimit = 0;
    private String rawKey = "";
    private int openMode = 1;
    private LabelTexts labelTexts;
    private int writeTimeout = 1300;
    private String errorUrl = "";
    private String errorTag = "";
    private String reportUrl;
    private String reportUrlBackup;
    private String countryCode = "";
    private String regionCode = "";
    private String cityCode = "";
    private String zoneCode = "";
    private String areaCode = "";
    private String styleTag = "";
    private String themeTag = "";
    private String layoutTag = "";
    private String bannerUrl = "";
    private String iconUrl = "";
    private String extraTag = "";
    /**
     * Null when the JSON has no domain array or an empty one; resolveDomain checks for null before
     * iterating.
     */
    private Map<String, String> domainMap;
    private int retryCount = 0;
    private int maxConnections = 3;
    private int cacheSizeLimit = 600;
    private int maxItems = 10;
    private int lastPingCode = 0;
    private boolean consentEnabled = false;
    private JSONArray pageConfig;
    private int privacyLevel = 0;
    private int consentTimeout = 120;
    private int videoQualityLevel = 0;
    private int networkCode = 0;
    private int imageQualityLevel = 0;
    private int portAlt = 2;
    private int hourlyLimit = 0;
    private int maxLimit = 0;
    private int minLimit = 0;
    private int playMode = 1;
    private List<PlacementInfo> campaignList;
    private int hostIndex = 0;
    private int callbackTimeout;
    /**
     * Either null or a non-empty list whose last element is the -1 that parseJson appends after
     * the real codes.
     */
    private ArrayList<Integer> blockedCodes;
    /**
     * Null when the source string is empty or fails to parse; otherwise it holds one UrlRules per
     * top-level key.
     */
    private Map<String, UrlRules> hostRules;
    private int use = 0;
    private String deviceTag = "";
    private int requestTimeout = 120;
    private boolean previewEnabled = true;
    private int pingCount = 0;
    private int callbackLimit = 10;
    private int retryLimit = 3;
    private boolean sendEnabled = false;

    public final String getCdnHost() {
        return this.cdnHost;
    }

    public final String getApiHost() {
        return this.apiHost;
    }

    public final int getBannerEnabled() {
        return this.bannerEnabled;
    }

    public final int getInterstitialEnabled() {
        return this.interstitialEnabled;
    }

    public final int getRewardEnabled() {
        return this.rewardEnabled;
    }

    public final int getNativeEnabled() {
        return this.nativeEnabled;
    }

    public final int getSplashEnabled() {
        return this.splashEnabled;
    }

    public final int getVideoEnabled() {
        return this.videoEnabled;
    }

    public final int getNetworkTypeValue() {
        return this.networkType;
    }

    public final String getUserAgentTag() {
        return this.userAgentTag;
    }

    public final int getVideoQualityValue() {
        return this.videoQuality;
    }

    public final int getImageQualityValue() {
        return this.imageQuality;
    }

    /**
     * Replaces a non-positive stored value with 7200 and keeps it, so the getter itself mutates
     * state. For example, after setCacheExpireSeconds(0) this returns 7200, and toJsonString then
     * also writes 7200.
     */
    public final long getCacheExpireSeconds() {
        if (this.cacheExpireSeconds <= 0) {
            this.cacheExpireSeconds = 7200;
        }
        return this.cacheExpireSeconds;
    }

    public final int getCacheCount() {
        return this.cacheCount;
    }

    public final long getCacheTtl() {
        return this.cacheTtl;
    }

    public final boolean isLogEnabled() {
        return this.logEnabled;
    }

    public final long getRetryInterval() {
        return this.retryInterval;
    }

    public final boolean isTrackingEnabled() {
        return this.trackingEnabled;
    }

    public final long getSessionTimeout() {
        return this.sessionTimeout;
    }

    public final int getSdkVersionCode() {
        return this.sdkVersionCode;
    }

    public final long getCacheMaxAge() {
        return this.cacheMaxAge;
    }

    public final long getReportIntervalMs() {
        return this.reportIntervalMs;
    }

    /**
     * Converts the stored seconds to milliseconds. With parseJson's fallback of 10 seconds, this
     * returns 10000.
     */
    public final long getBatchIntervalMs() {
        return this.batchIntervalSeconds * 1000;
    }

    public final int getMaxRetryCount() {
        return this.maxRetryCount;
    }

    public final int getTimeoutSeconds() {
        return this.timeoutSeconds;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final void setCallbackTimeout(int callbackTimeout) {
        this.callbackTimeout = callbackTimeout;
    }

    public final ArrayList<Integer> getBlockedCodes() {
        return this.blockedCodes;
    }

    public final HashMap<String, String> getDecodedParams() {
        return this.decodedParams;
    }

    public final int getDailyLimit() {
        return this.dailyLimit;
    }

    public final int getHourlyLimit() {
        return this.hourlyLimit;
    }

    public final String getAppKey() {
        return this.appKey;
    }

    public final int getMinLimit() {
        return this.minLimit;
    }

    public final int getMaxLimit() {
        return this.maxLimit;
    }

    public final int getPlayMode() {
        return this.playMode;
    }

    public final String getExtraTag() {
        return this.extraTag;
    }

    /**
     * Serializes only the fields put below; host lists, timeouts, the domain map and the other
     * parsed values are not written. Any Throwable while building is logged and the method returns
     * null, so callers must handle a null result.
     */
    public final String toJsonString() {
        String result;
        try {
            JSONObject json = new JSONObject();
            json.put(decode(""), this.appKey);
            json.put(decode(""), this.sdkVersionCode);
            json.put(decode(""), this.flagEnabled);
            json.put(decode(""), this.sessionTimeout);
            json.put(decode(""), this.lastRequestTime);
            json.put(decode(""), this.trackingEnabled);
            json.put(decode(""), this.logEnabled);
            json.put(decode(""), this.cacheExpireSeconds);
            json.put(decode(""), this.batchIntervalSeconds);
            json.put(decode(""), this.userAgentTag);
            json.put(decode(""), this.networkType);
            json.put(decode(""), this.cacheTtl);
            json.put(decode(""), this.imageQuality);
            json.put(decode(""), this.cacheCount);
            json.put(decode(""), this.use);
            json.put(decode(""), this.errorTag);
            json.put(decode(""), this.requestTimeout);
            json.put(decode(""), this.consentEnabled);
            json.put(decode(""), this.privacyLevel);
            json.put(decode(""), this.consentTimeout);
            json.put(decode(""), this.hourlyLimit);
            json.put(decode(""), this.playMode);
            json.put(decode(""), this.extraTag);
            result = json.toString();
        } catch (Throwable th) {
            Logger2.d(decode(""), th.getMessage());
            result = null;
        }
        return result;
    }

    public final String getRegionCode() {
        return this.regionCode;
    }

    public final String getCityCode() {
        return this.cityCode;
    }

    public final String getZoneCode() {
        return this.zoneCode;
    }

    public final String getAreaCode() {
        return this.areaCode;
    }

    /**
     * Fills two overlapping groups of four location texts with built-in values. The first group is
     * country, region, city and zone; the second is country, region, city and area. A group is
     * rewritten only when one of its four fields is empty, and then all four are replaced at once.
     * One of two constant sets is chosen by comparing the default locale's language with a fixed
     * code.
     */
    public final void fillLocaleDefaults() {
        String language = Locale.getDefault().getLanguage();
        // Checks whether all four texts of the first group are non-empty; if any is empty, the
        // whole group is replaced.
        boolean hasZoneTexts = !TextUtils.isEmpty(this.countryCode) && !TextUtils.isEmpty(this.regionCode)
                && !TextUtils.isEmpty(this.cityCode) && !TextUtils.isEmpty(this.zoneCode);
        if (!hasZoneTexts) {
            // An empty language fails this test and takes the else branch, the same as any
            // non-matching language.
            if (!TextUtils.isEmpty(language) && language.equals(decode(""))) {
                this.countryCode = decode("");
                this.regionCode = decode("");
                this.cityCode = decode("");
                this.zoneCode = decode("");
            } else {
                this.countryCode = decode("");
                this.regionCode = decode("");
                this.cityCode = decode("");
                this.zoneCode = decode("");
            }
        }
        // Runs after the first group may already have been rewritten, so if that happened, this
        // check depends only on areaCode. For example, if all fields are set and only areaCode is
        // empty, the server's country, region and city texts are still overwritten here.
        boolean hasAreaTexts = !TextUtils.isEmpty(this.countryCode) && !TextUtils.isEmpty(this.regionCode)
                && !TextUtils.isEmpty(this.cityCode) && !TextUtils.isEmpty(this.areaCode);
        if (hasAreaTexts) {
            return;
        }
        // Mirrors the first block, but with the branches reversed: the non-matching or empty
        // language case comes first and returns early.
        if (TextUtils.isEmpty(language) || !language.equals(decode(""))) {
            this.countryCode = decode("");
            this.regionCode = decode("");
            this.cityCode = decode("");
            this.areaCode = decode("");
            return;
        }
        this.countryCode = decode("");
        this.regionCode = decode("");
        this.cityCode = decode("");
        this.areaCode = decode("");
    }

    public final String getStyleTag() {
        return this.styleTag;
    }

    public final String getThemeTag() {
        return this.themeTag;
    }

    public final String getLayoutTag() {
        return this.layoutTag;
    }

    public final Map<String, UrlRules> getHostRules() {
        return this.hostRules;
    }

    public final int getPollInterval() {
        return this.pollInterval;
    }

    public final int getPollCount() {
        return this.pollCount;
    }

    public final int getPreloadLimit() {
        return this.preloadLimit;
    }

    public final int getPreloadOffset() {
        return this.preloadOffset;
    }

    public final boolean isSendEnabled() {
        return this.sendEnabled;
    }

    public final int getRetryLimit() {
        return this.retryLimit;
    }

    public final boolean isPreviewEnabled() {
        return this.previewEnabled;
    }

    public final int getPingCountValue() {
        return this.pingCount;
    }

    public final LabelTexts getLabelTexts() {
        return this.labelTexts;
    }

    public final int getOpenMode() {
        return this.openMode;
    }

    public final String getErrorUrl() {
        return this.errorUrl;
    }

    public final String getErrorTag() {
        return this.errorTag;
    }

    public final String getReportUrl() {
        return this.reportUrl;
    }

    public final String getReportUrlBackup() {
        return this.reportUrlBackup;
    }

    public final int getPrivacyLevel() {
        return this.privacyLevel;
    }

    public final boolean isConsentEnabled() {
        return this.consentEnabled;
    }

    public final int getConsentTimeout() {
        return this.consentTimeout;
    }

    public final List<PlacementInfo> getCampaignList() {
        return this.campaignList;
    }

    public final String getDeviceTag() {
        return this.deviceTag;
    }

    public final int getRequestTimeout() {
        return this.requestTimeout;
    }

    public final int getPingCount() {
        return this.use;
    }

    public final boolean isPreloadEnabled() {
        return this.sendLogs;
    }

    public final JSONArray getPageConfig() {
        return this.pageConfig;
    }

    public final JSONObject getRawJson() {
        return this.rawJson;
    }

    public final int getClickBatchSize() {
        return this.writeTimeout;
    }

    public final int getConnectTimeout() {
        return this.connectTimeout;
    }

    public final int getReadTimeout() {
        return this.readTimeout;
    }

    public final boolean isDebugEnabled() {
        return this.debugEnabled;
    }

    public final int getRetryCount() {
        return this.retryCount;
    }

    public final int getMaxConnections() {
        return this.maxTries;
    }

    public final int getCacheSizeLimit() {
        return this.maxConnections;
    }

    public final int getMaxItems() {
        return this.cacheSizeLimit;
    }

    public final int getWriteTimeout() {
        return this.maxItems;
    }

    public final int getAdCount() {
        return this.adCount;
    }

    public final JSONArray getHeaderList() {
        return this.headerList;
    }

    public final JSONArray getFooterList() {
        return this.footerList;
    }

    @Override
    public final String toString() {
        // Includes only the version code, the maximum cache age and the tracking flag, each joined
        // by a fixed label.
        return decode("") + this.sdkVersionCode + decode("") + this.cacheMaxAge + decode("") + this.trackingEnabled;
    }

    public final String getSignKey() {
        return this.signKey;
    }

    public final int getCallbackTimeout() {
        return this.callbackLimit;
    }

    public final int getNetworkType() {
        return this.networkCode;
    }

    public final int getImageQuality() {
        return this.imageQualityLevel;
    }

    public final int getVideoQuality() {
        return this.videoQualityLevel;
    }

    public final int getPortNumber() {
        return this.portAlt;
    }

    public final int getCallbackCode() {
        return this.callbackTimeout;
    }

    public final void setRequestTimeout(int timeoutSeconds) {
        this.requestTimeout = timeoutSeconds;
    }

    public final void setSendMode(int mode) {
        this.use = mode;
    }

    /**
     * Non-positive limits are ignored and the previous value is kept. For example,
     * setCallbackLimit(0) on a fresh instance leaves it at 10.
     */
    public final void setCallbackLimit(int limit) {
        if (limit > 0) {
            this.callbackLimit = limit;
        }
    }

    public final void setNetworkCode(int code) {
        this.networkCode = code;
    }

    public final void setImageQualityLevel(int level) {
        this.imageQualityLevel = level;
    }

    public final void setVideoQualityLevel(int level) {
        this.videoQualityLevel = level;
    }

    public final void setPortAlt(int port) {
        this.portAlt = port;
    }

    /**
     * The int is autoboxed, so this calls List.contains(Object) and compares by value.
     */
    public final boolean containsSkipCode(int code) {
        return this.skipCodes.contains(code);
    }

    public final void setBannerEnabled(int enabled) {
        this.bannerEnabled = enabled;
    }

    public final void setInterstitialEnabled(int enabled) {
        this.interstitialEnabled = enabled;
    }

    public final void setRewardEnabled(int enabled) {
        this.rewardEnabled = enabled;
    }

    public final void setNativeEnabled(int enabled) {
        this.nativeEnabled = enabled;
    }

    public final void setSplashEnabled(int enabled) {
        this.splashEnabled = enabled;
    }

    public final void setVideoEnabled(int enabled) {
        this.videoEnabled = enabled;
    }

    public final void setNetworkType(int type) {
        this.networkType = type;
    }

    public final void setCacheCount(int count) {
        this.cacheCount = count;
    }

    public final void setSdkVersionCode(int versionCode) {
        this.sdkVersionCode = versionCode;
    }

    public final void setOpenMode(int mode) {
        this.openMode = mode;
    }

    public final void setPrivacyLevel(int level) {
        this.privacyLevel = level;
    }

    public final void setConsentTimeout(int timeout) {
        this.consentTimeout = timeout;
    }

    public final void setHourlyLimit(int limit) {
        this.hourlyLimit = limit;
    }

    public final void setMinLimit(int limit) {
        this.minLimit = limit;
    }

    public final void setMaxLimit(int limit) {
        this.maxLimit = limit;
    }

    public final void setPlayMode(int mode) {
        this.playMode = mode;
    }

    /**
     * Builds one UrlRules per top-level key of the JSON string. A key whose value is not an object
     * still gets an entry, but all four of its lists are null. Any exception discards the whole
     * map and returns null, so one malformed string loses every rule. Stack traces are printed
     * only when the debug constant is set.
     */
    private static Map<String, UrlRules> parseHostRules(String str) {
        try {
            if (TextUtils.isEmpty(str)) {
                return null;
            }
            Map<String, UrlRules> hashMap = new HashMap<>();
            JSONObject json = new JSONObject(str);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                UrlRules urlRules = new UrlRules();
                JSONObject rulesJson = json.optJSONObject(key);
                if (rulesJson != null) {
                    urlRules.parseRules(rulesJson);
                }
                hashMap.put(key, urlRules);
            }
            return hashMap;
        } catch (JSONException e) {
            if (!MBridgeConstans.DEBUG) {
                return null;
            }
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            if (!MBridgeConstans.DEBUG) {
                return null;
            }
            e.printStackTrace();
            return null;
        }
    }

    public final void setSendLogs(boolean sendLogs) {
        this.sendLogs = sendLogs;
    }

    public final void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

    public final void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    public final void setTrackingEnabled(boolean trackingEnabled) {
        this.trackingEnabled = trackingEnabled;
    }

    public final void setBatchIntervalSeconds(long time) {
        this.batchIntervalSeconds = time;
    }

    public final void setSignKey(String string) {
        this.signKey = string;
    }

    public final void setUserAgentTag(String userAgent) {
        this.userAgentTag = userAgent;
    }

    public final void setSessionTimeout(long timeout) {
        this.sessionTimeout = timeout;
    }

    public final void setLastRequestTime(long time) {
        this.lastRequestTime = time;
    }

    public final void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public final void setMaxItems(int maxItems) {
        this.maxItems = maxItems;
    }

    public final void setWriteTimeout(int writeTimeout) {
        this.writeTimeout = writeTimeout;
    }

    public final void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public final void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public final void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public final void setMaxConnections(int maxConnections) {
        this.maxConnections = maxConnections;
    }

    public final void setCacheSizeLimit(int cacheSizeLimit) {
        this.cacheSizeLimit = cacheSizeLimit;
    }

    public final long getLastRequestTime() {
        return this.lastRequestTime;
    }

    public final void setPageConfig(JSONArray pageConfig) {
        this.pageConfig = pageConfig;
    }

    public final void setRawJson(JSONObject rawJson) {
        this.rawJson = rawJson;
    }

    public final String getOmidJsServiceUrl() {
        return this.rawJson == null ? "" : this.rawJson.optString(decode(""));
    }

    public final String getOmidJsH5Url() {
        return this.rawJson == null ? "" : this.rawJson.optString(decode(""));
    }

    public final void setFlagEnabled(boolean flagEnabled) {
        this.flagEnabled = flagEnabled;
    }

    /**
     * Returns null for empty input or for text that is not a JSON object. Once the instance
     * exists, any exception that reaches the outer catch returns the partly filled config. Fields
     * after the failing step then keep their field defaults. Several steps write to global
     * singletons as they go, so a partial parse may already have changed them.
     */
    public static SdkConfig parseJson(String string) {
        SdkConfig config = null;
        try {
            // Empty or null input returns before any global state is touched.
            if (TextUtils.isEmpty(string)) {
                return null;
            }
            JSONObject json = new JSONObject(string);
            config = new SdkConfig();
            config.rawJson = json;
            config.appKey = json.optString(decode(""));
            config.userAgentTag = json.optString(decode(""), decode(""));
            config.sdkVersionCode = json.optInt(decode(""));
            config.cacheMaxAge = json.optLong(decode(""));
            config.reportIntervalMs = json.optLong(decode(""));
            config.flagEnabled = json.optBoolean(decode(""));
            config.lastRequestTime = json.optLong(decode(""));
            // Treats both a missing key and an explicit 0 as 3600; any other value, including a
            // negative one, is kept as read.
            config.sessionTimeout = json.optLong(decode("")) == 0 ? 3600 : json.optLong(decode(""));
            config.trackingEnabled = json.optBoolean(decode(""));
            config.retryInterval = json.optLong(decode(""));
            config.logEnabled = json.optBoolean(decode(""));
            config.maxRetryCount = json.optInt(decode(""));
            config.timeoutSeconds = json.optInt(decode(""));
            config.networkType = json.optInt(decode(""));
            config.imageQuality = json.optInt(decode(""));
            // Same rule as the session timeout: a missing key or 0 becomes 7200.
            config.cacheExpireSeconds = json.optLong(decode("")) == 0 ? 7200 : json.optLong(decode(""));
            config.imageQuality = json.optInt(decode(""), 100);
            config.videoQuality = json.optInt(decode(""), 1);
            config.cacheTtl = json.optLong(decode(""), 1800);
            config.interstitialEnabled = json.optInt(decode(""), 1);
            config.bannerEnabled = json.optInt(decode(""), 1);
            config.rewardEnabled = json.optInt(decode(""), 1);
            config.nativeEnabled = json.optInt(decode(""), 0);
            config.splashEnabled = json.optInt(decode(""), 1);
            // A missing key gives -1 here, unlike the field's initial value of 0.
            config.videoEnabled = json.optInt(decode(""), -1);
            config.configUrl = json.optString(decode(""));
            // Each array element is read as a string and parsed again as JSON; blank elements are
            // skipped. campaignList is assigned only after the loop completes. One malformed
            // element throws into this inner catch, so the whole list is dropped while the rest of
            // the parse continues. An empty or missing array also leaves campaignList null.
            try {
                JSONArray campaignArray = json.optJSONArray(decode(""));
                List<PlacementInfo> campaigns;
                if (campaignArray != null && campaignArray.length() > 0) {
                    campaigns = new ArrayList<PlacementInfo>();
                    for (int i = 0; i < campaignArray.length(); i++) {
                        String item = campaignArray.optString(i);
                        if (StringUtils.isNotBlank(item)) {
                            JSONObject itemJson = new JSONObject(item);
                            campaigns.add(new PlacementInfo(itemJson.optInt(decode("")), itemJson.optString(decode(""))));
                        }
                    }
                } else {
                    campaigns = null;
                }
                if (campaigns != null) {
                    config.campaignList = campaigns;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Falls back to 259200, which is three days in seconds, when the key is missing.
            config.cacheCount = json.optInt(decode(""), 259200);
            config.countryCode = json.optString(decode(""), "");
            config.regionCode = json.optString(decode(""), "");
            config.cityCode = json.optString(decode(""), "");
            config.zoneCode = json.optString(decode(""), "");
            config.areaCode = json.optString(decode(""), "");
            config.styleTag = json.optString(decode(""), "");
            config.layoutTag = json.optString(decode(""), "");
            config.themeTag = json.optString(decode(""), "");
            config.bannerUrl = json.optString(decode(""), "");
            config.iconUrl = json.optString(decode(""), "");
            // A missing key passes an empty string, which makes parseHostRules return null.
            config.hostRules = parseHostRules(json.optString(decode(""), ""));
            config.use = json.optInt(decode(""), 0);
            config.lastPingCode = json.optInt(decode(""), 0);
            config.requestTimeout = json.optInt(decode(""), 120);
            config.deviceTag = json.optString(decode(""), "");
            config.errorTag = json.optString(decode(""), "");
            config.errorUrl = json.optString(decode(""), "");
            config.maxTries = json.optInt(decode(""), 0);
            config.retryCount = json.optInt(decode(""), 0);
            config.maxConnections = json.optInt(decode(""), 3);
            config.cacheSizeLimit = json.optInt(decode(""), 600);
            config.maxItems = json.optInt(decode(""), 10);
            config.errorTag = json.optString(decode(""), "");
            config.errorUrl = json.optString(decode(""), "");
            // A missing key or 0 becomes 10 seconds; other values, including negative ones, are
            // kept.
            long batchInterval = json.optLong(decode(""));
            if (batchInterval == 0) {
                config.batchIntervalSeconds = 10;
            } else {
                config.batchIntervalSeconds = batchInterval;
            }
            // Each element must be a JSON object. Otherwise optJSONObject returns null, the next
            // line throws, and parsing stops at the outer catch with the remaining fields unset.
            // If two elements share a key, the later one wins.
            JSONArray domainArray = json.optJSONArray(decode(""));
            if (domainArray != null && domainArray.length() > 0) {
                HashMap<String, String> domains = new HashMap<>();
                for (int i = 0; i < domainArray.length(); i++) {
                    JSONObject domainJson = domainArray.optJSONObject(i);
                    domains.put(domainJson.optString(decode("")), domainJson.optString(decode("")));
                }
                config.domainMap = domains;
            }
            config.reportUrlBackup = json.optString(decode(""));
            config.reportUrl = json.optString(decode(""));
            // Any value outside 0 to 2 is reset to 0. For example, 5 or -1 becomes 0, while 2
            // stays 2.
            int privacy = json.optInt(decode(""), 0);
            if (privacy > 2 || privacy < 0) {
                privacy = 0;
            }
            config.privacyLevel = privacy;
            config.consentEnabled = json.optBoolean(decode(""), false);
            config.consentTimeout = json.optInt(decode(""), 120);
            // Zero entries are dropped, and so are non-numeric ones, because optInt returns 0 for
            // them. If any codes remain, -1 is appended. For example, [3, 0, 7] becomes [3, 7,
            // -1], and [0] leaves blockedCodes null.
            JSONArray blockedArray = json.optJSONArray(decode(""));
            if (blockedArray != null && blockedArray.length() > 0) {
                ArrayList<Integer> blocked = new ArrayList<Integer>();
                for (int i = 0; i < blockedArray.length(); i++) {
                    int code = blockedArray.optInt(i);
                    if (code != 0) {
                        blocked.add(Integer.valueOf(code));
                    }
                }
                if (blocked.size() > 0) {
                    blocked.add(-1);
                    config.blockedCodes = blocked;
                }
            }
            // The whole string is passed through NameResolver before being parsed as JSON. A pair
            // is kept only when the key, the value and the resolved value are all non-empty, but
            // the stored value is the unresolved one. Any failure is logged, and decodedParams
            // stays null.
            String encodedParams = json.optString(decode(""));
            if (!TextUtils.isEmpty(encodedParams)) {
                try {
                    JSONObject paramsJson = new JSONObject(NameResolver.resolve(encodedParams));
                    Iterator<String> keys = paramsJson.keys();
                    HashMap<String, String> params = new HashMap<>();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        if (!(TextUtils.isEmpty(key) || TextUtils.isEmpty(paramsJson.optString(key)) || TextUtils.isEmpty(NameResolver.resolve(paramsJson.optString(key))))) {
                            params.put(key, paramsJson.optString(key));
                        }
                    }
                    if (params.size() > 0) {
                        config.decodedParams = params;
                    }
                } catch (Exception e) {
                    Logger2.d(decode(""), e.getMessage());
                }
            }
            // Unlike the sections around it, this loop uses the throwing getters and
            // Integer.parseInt with no inner try. A non-object element, a non-boolean value or a
            // non-numeric key ends the parse at the outer catch. For example, {"404": true, "500":
            // false} adds only 404.
            JSONArray skipArray = json.optJSONArray(decode(""));
            if (skipArray != null && skipArray.length() > 0) {
                for (int i = 0; i < skipArray.length(); i++) {
                    JSONObject skipJson = skipArray.getJSONObject(i);
                    Iterator<String> keys = skipJson.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        if (!TextUtils.isEmpty(key) && skipJson.getBoolean(key)) {
                            config.skipCodes.add(Integer.valueOf(Integer.parseInt(key)));
                        }
                    }
                }
            }
            // The assignments in this block run in order and an exception is silently swallowed. A
            // failure therefore keeps the fields already set above it. The port parse comes last,
            // so an empty or non-numeric port string only skips the port update.
            try {
                int interval = json.optInt(decode(""), 30);
                int count = json.optInt(decode(""), 5);
                int limit = json.optInt(decode(""), 0);
                int offset = json.optInt(decode(""), 0);
                config.pollCount = count;
                config.pollInterval = interval;
                config.preloadLimit = limit;
                config.preloadOffset = offset;
                JSONArray footers = json.optJSONArray(decode(""));
                // When the key is absent, the footer list gets one built-in entry and the header
                // list gets four; an array that is present is used as is, even if empty.
                if (footers == null) {
                    footers = new JSONArray();
                    footers.put(decode(""));
                }
                config.footerList = footers;
                JSONArray headers = json.optJSONArray(decode(""));
                if (headers == null) {
                    headers = new JSONArray();
                    headers.put(decode(""));
                    headers.put(decode(""));
                    headers.put(decode(""));
                    headers.put(decode(""));
                }
                config.headerList = headers;
                config.adCount = json.optInt(decode(""));
                config.connectTimeout = json.optInt(decode(""), 8000);
                config.readTimeout = json.optInt(decode(""), 8000);
                config.writeTimeout = json.optInt(decode(""), 1300);
                config.clickBatchSize = json.optInt(decode(""), defaultMaxSize);
                // Publishes the batch size to a static on ClickTracker, so each parse changes
                // tracker behaviour globally, not just on this instance.
                ClickTracker.batchSize = config.clickBatchSize;
                // The port string is passed through NameResolver before parsing. A missing key
                // resolves to text that parseInt cannot read, which ends this block through its
                // catch.
                int port = Integer.parseInt(NameResolver.resolve(json.optString(decode(""))));
                // Accepts ports from 1 to 65534. An accepted port is also written to HostManager's
                // port and tcpPort, so it takes effect beyond this object.
                if (port > 0 && port < 65535) {
                    config.portNumber = port;
                    HostManager.getInstance().port = port;
                    HostManager.getInstance().tcpPort = port;
                }
            } catch (Exception e) {
            }
            config.dailyLimit = json.optInt(decode(""), 0);
            // An absent key gives an empty string, which replaces the host copied from HostManager
            // at construction.
            config.cdnHost = json.optString(decode(""), "");
            config.apiHost = json.optString(decode(""), "");
            try {
                int limit = json.optInt(decode(""), 3);
                // Only the exact value 1 counts as true. The preview flag defaults to 1 and is
                // therefore true when the key is missing; the send flag defaults to false.
                boolean send = json.optInt(decode(""), 0) == 1;
                boolean preview = json.optInt(decode(""), 1) == 1;
                config.retryLimit = limit;
                config.sendEnabled = send;
                config.previewEnabled = preview;
            } catch (Exception e) {
                Logger2.d(decode(""), e.getMessage());
            }
            config.pingCount = json.optInt(decode(""), 0);
            // A missing object is passed as null, and parseLabels then falls back to resource
            // strings for every text.
            config.labelTexts = LabelTexts.parseLabels(json.optJSONObject(decode("")));
            try {
                int videoLevel = json.optInt(decode(""), GlobalConfig.defaultVideoQualityLevel);
                int network = json.optInt(decode(""), GlobalConfig.defaultNetworkCode);
                int imageLevel = json.optInt(decode(""), GlobalConfig.defaultImageQualityLevel);
                int port = json.optInt(decode(""), GlobalConfig.defaultPortAlt);
                // Non-positive values fall back to the GlobalConfig defaults. For example, a video
                // level of 0 becomes GlobalConfig.defaultVideoQualityLevel. portAlt differs: it
                // accepts 0 and falls back only on negative values.
                config.videoQualityLevel = videoLevel <= 0 ? GlobalConfig.defaultVideoQualityLevel : videoLevel;
                config.networkCode = network <= 0 ? GlobalConfig.defaultNetworkCode : network;
                config.imageQualityLevel = imageLevel <= 0 ? GlobalConfig.defaultImageQualityLevel : imageLevel;
                config.portAlt = port >= 0 ? port : GlobalConfig.defaultPortAlt;
                // Both a missing key and a non-positive value end up as 10.
                int callback = json.optInt(decode(""), 10);
                if (callback <= 0) {
                    callback = 10;
                }
                config.callbackTimeout = callback;
                // Goes through the setter, so a non-positive value leaves callbackLimit at its
                // default of 10.
                config.setCallbackLimit(json.optInt(decode(""), 10));
                config.maxLimit = json.optInt(decode(""));
                config.minLimit = json.optInt(decode(""));
                config.hostIndex = json.optInt(decode(""));
                // Pushes the parsed host index into the HostManager singleton; a missing key sends
                // 0.
                HostManager.getInstance().setHostIndex(config.hostIndex);
            } catch (Exception e) {
            }
            try {
                config.signKey = json.optString(decode(""), "");
            } catch (Exception e) {
            }
            config.playMode = json.optInt(decode(""), 1);
            config.extraTag = json.optString(decode(""), "");
            try {
                config.debugEnabled = json.optInt(decode(""), 0) != 0;
            } catch (Exception e) {
                config.debugEnabled = false;
            }
            // A non-empty key is stored on this config. It is copied into AppInfoCache only when
            // that cache has none yet, so the first non-empty key seen wins across parses.
            String rawKeyValue = json.optString(decode(""));
            if (!TextUtils.isEmpty(rawKeyValue)) {
                config.rawKey = rawKeyValue;
                if (TextUtils.isEmpty(AppInfoCache.getInstance().getRawKey())) {
                    AppInfoCache.getInstance().setRawKey(config.rawKey);
                }
            }
            config.pageConfig = json.optJSONArray(decode(""));
            try {
                config.openMode = json.optInt(decode(""), 1);
            } catch (Exception e) {
                config.openMode = 1;
            }
            try {
                // A missing key defaults to true here, while the field's initial value is false.
                config.sendLogs = json.optInt(decode(""), 1) != 0;
            } catch (Exception e) {
                config.sendLogs = true;
            }
            // Values are persisted in FastKV when enabled, otherwise in SharedPreferences.
            FastKV fastKV = null;
            // FastKV is attempted only on first launch. If building it throws, fastKV stays null
            // and the SharedPreferences branch below is used instead.
            if (SdkBootstrap.getInstance().isFirstLaunch()) {
                try {
                    fastKV = new FastKV.Builder(DirectoryManager.getDirectoryPath(DirectoryType.CONFIG), NameResolver.resolve(decode(""))).build();
                } catch (Exception e) {
                }
            }
            if (fastKV == null) {
                try {
                    Context context = AppInfoCache.getInstance().getContext();
                    if (context != null) {
                        String firstValue = json.optString(decode(""));
                        // Writes only when the value is non-empty and differs from the one cached
                        // in GlobalConfig, so repeated parses of the same config do not rewrite
                        // storage. The order is GlobalConfig, then ConfigStore, then preferences
                        // through apply, which writes asynchronously.
                        if (!TextUtils.isEmpty(firstValue) && !TextUtils.equals(GlobalConfig.persistedConfigValue, firstValue)) {
                            GlobalConfig.persistedConfigValue = firstValue;
                            ConfigStore.getInstance().put(decode(""), GlobalConfig.persistedConfigValue);
                            SharedPreferences sharedPreferences = context.getSharedPreferences(NameResolver.resolve(decode("")), Context.MODE_PRIVATE);
                            if (sharedPreferences != null) {
                                SharedPreferences.Editor edit = sharedPreferences.edit();
                                edit.putString(NameResolver.resolve(decode("")), GlobalConfig.persistedConfigValue);
                                edit.apply();
                            }
                        }
                        String secondValue = json.optString(decode(""));
                        if (!TextUtils.isEmpty(secondValue) && !TextUtils.equals(GlobalConfig.persistedExtraValue, secondValue)) {
                            GlobalConfig.persistedExtraValue = secondValue;
                            ConfigStore.getInstance().put(decode(""), GlobalConfig.persistedExtraValue);
                            SharedPreferences sharedPreferences2 = context.getSharedPreferences(NameResolver.resolve(decode("")), Context.MODE_PRIVATE);
                            if (sharedPreferences2 != null) {
                                SharedPreferences.Editor edit2 = sharedPreferences2.edit();
                                edit2.putString(NameResolver.resolve(decode("")), GlobalConfig.persistedExtraValue);
                                edit2.apply();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return config;
            } else if (AppInfoCache.getInstance().getContext() == null) {
                return config;
            } else {
                // Applies the same changed-and-non-empty check as the SharedPreferences branch. A
                // failing FastKV write is ignored after GlobalConfig and ConfigStore have already
                // been updated.
                String firstValue = json.optString(decode(""));
                if (!TextUtils.isEmpty(firstValue) && !TextUtils.equals(GlobalConfig.persistedConfigValue, firstValue)) {
                    GlobalConfig.persistedConfigValue = firstValue;
                    ConfigStore.getInstance().put(decode(""), GlobalConfig.persistedConfigValue);
                    try {
                        fastKV.putString(NameResolver.resolve(decode("")), GlobalConfig.persistedConfigValue);
                    } catch (Exception e) {
                    }
                }
                String secondValue = json.optString(decode(""));
                if (TextUtils.isEmpty(secondValue) || TextUtils.equals(GlobalConfig.persistedExtraValue, secondValue)) {
                    return config;
                }
                GlobalConfig.persistedExtraValue = secondValue;
                ConfigStore.getInstance().put(decode(""), GlobalConfig.persistedExtraValue);
                try {
                    fastKV.putString(NameResolver.resolve(decode("")), GlobalConfig.persistedExtraValue);
                } catch (Exception e) {
                }
                return config;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception escaped: null if it happened before the instance was
        // created, otherwise the partly filled config.
        return config;
    }

    public final void setCacheExpireSeconds(long seconds) {
        this.cacheExpireSeconds = seconds;
    }

    public final void setCacheTtl(long ttl) {
        this.cacheTtl = ttl;
    }

    public final void setErrorUrl(String string) {
        this.errorUrl = string;
    }

    public final void setErrorTag(String errorUrl) {
        this.errorTag = errorUrl;
    }

    // Returns the mapped value for the first domain key contained in the URL's host.
    public static String resolveDomain(Context context, String str) {
        Map.Entry<String, String> entry;
        String result = "";
        try {
            // Works on the config cached for the current app id, not on any instance the caller
            // holds. It returns an empty string when no config or domain map exists.
            SdkConfig config = CacheManager.getInstance().loadSetting(AppInfoCache.getInstance().getAppId());
            if (config != null) {
                if (config.domainMap != null) {
                    String host = Uri.parse(str).getHost();
                    Iterator<Map.Entry<String, String>> it = config.domainMap.entrySet().iterator();
                    // Stops at the first domain key that is a substring of the URL's host. With
                    // several matching keys, the winner depends on HashMap iteration order. An
                    // empty or unparsable host matches nothing, so the result is an empty string.
                    while (true) {
                        if (!it.hasNext()) {
                            entry = null;
                            break;
                        }
                        entry = it.next();
                        String key = entry.getKey();
                        if (!TextUtils.isEmpty(host) && host.contains(key)) {
                            break;
                        }
                    }
                    if (entry != null) {
                        String value = entry.getValue();
                        if (TextUtils.isEmpty(value)) {
                            return "";
                        }
                        // A fixed token in the mapped value is replaced with the device id from
                        // DeviceIdStore. Any Throwable along the way, including from that lookup,
                        // yields an empty string.
                        return value.replace(decode(""), DeviceIdStore.getDeviceId());
                    }
                }
            }
            return result;
        } catch (Throwable th) {
            return result;
        }
    }

    public final void setConsentEnabled(boolean consent) {
        this.consentEnabled = consent;
    }

    /**
     * Four display texts parsed from one JSON object, each falling back to an app string resource
     * when its key is missing.
     */
    public static final class LabelTexts {
        private String title;
        private String message;
        private String buttonText;
        private JSONArray options;

        /**
         * A null object is treated as empty, so every text comes from resources. The Context from
         * AppInfoCache must be non-null, because every fallback calls getString on it. The options
         * array from JSON is used as is, even when empty; only a missing array gets the four
         * resource strings.
         */
        public static LabelTexts parseLabels(JSONObject jSONObject) {
            if (jSONObject == null) {
                jSONObject = new JSONObject();
            }
            LabelTexts labelTexts = new LabelTexts();
            Context applicationContext = AppInfoCache.getInstance().getContext();
            labelTexts.title = jSONObject.optString(decode(""), applicationContext.getString(ResourceUtils.getResId(applicationContext, decode(""), decode(""))));
            labelTexts.message = jSONObject.optString(decode(""), applicationContext.getString(ResourceUtils.getResId(applicationContext, decode(""), decode(""))));
            labelTexts.buttonText = jSONObject.optString(decode(""), applicationContext.getString(ResourceUtils.getResId(applicationContext, decode(""), decode(""))));
            JSONArray optionsArray = jSONObject.optJSONArray(decode(""));
            labelTexts.options = optionsArray;
            if (optionsArray == null) {
                labelTexts.options = new JSONArray();
                labelTexts.options.put(applicationContext.getString(ResourceUtils.getResId(applicationContext, decode(""), decode(""))));
                labelTexts.options.put(applicationContext.getString(ResourceUtils.getResId(applicationContext, decode(""), decode(""))));
                labelTexts.options.put(applicationContext.getString(ResourceUtils.getResId(applicationContext, decode(""), decode(""))));
                labelTexts.options.put(applicationContext.getString(ResourceUtils.getResId(applicationContext, decode(""), decode(""))));
            }
            return labelTexts;
        }

        public final String getMessage() {
            return this.message;
        }

        public final String getButtonText() {
            return this.buttonText;
        }

        public final JSONArray getOptions() {
            return this.options;
        }

        public final String getTitle() {
            return this.title;
        }
    }

    /**
     * Four string lists, each left null unless parseRules finds the matching array, so callers
     * must handle null for any of them.
     */
    public static final class UrlRules {
        private List<String> hosts;
        private List<String> paths;
        private List<String> methods;
        private List<String> headers;

        public final List<String> getHosts() {
            return this.hosts;
        }

        public final List<String> getPaths() {
            return this.paths;
        }

        public final List<String> getMethods() {
            return this.methods;
        }

        public final List<String> getHeaders() {
            return this.headers;
        }

        /**
         * Each array is converted independently. An exception part-way keeps the lists already set
         * before it and is printed only under the debug constant. Calling this again replaces only
         * the lists present in the new object.
         */
        public final void parseRules(JSONObject jSONObject) {
            try {
                JSONArray hostArray = jSONObject.optJSONArray(decode(""));
                if (hostArray != null) {
                    this.hosts = JsonUtils.toStringList(hostArray);
                }
                JSONArray pathArray = jSONObject.optJSONArray(decode(""));
                if (pathArray != null) {
                    this.paths = JsonUtils.toStringList(pathArray);
                }
                JSONArray methodArray = jSONObject.optJSONArray(decode(""));
                if (methodArray != null) {
                    this.methods = JsonUtils.toStringList(methodArray);
                }
                JSONArray headerArray = jSONObject.optJSONArray(decode(""));
                if (headerArray != null) {
                    this.headers = JsonUtils.toStringList(headerArray);
                }
            } catch (Exception e) {
                if (MBridgeConstans.DEBUG) {
                    e.printStackTrace();
                }
            }
        }
    }
}
