/*
 * Holds one placement's settings, read from JSON configuration and written back out as JSON. parse
 * takes a full configuration string, reads the first entry of its placement array, and builds a
 * record only when that entry has a non-empty unit id. fromJson reads one placement object
 * directly and builds a record without that check. Both parsers fill the fields in the same order,
 * clamp a few values and use defaults for missing keys, and that order matters because setIconUrl
 * needs unitId and setPlayUrl needs defaultPlayUrl set first. toJson writes most fields back,
 * while getWeights and containsAllowedType answer queries from the parsed lists.
 */
package com.mbridge.msdk.videocommon.setting;

import android.text.TextUtils;

import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;
import com.mbridge.msdk.foundation.db.DatabaseManager;
import com.mbridge.msdk.videocommon.config.PriorityConfig;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.json.JSONArray;
import org.json.JSONObject;

import strings.StringDecoder;

public final class CampaignRecord {
    /**
     * Static and created lazily by the first parse call, then kept for every later call; fromJson
     * never touches it.
     */
    private static DatabaseManager dbManager;
    private String unitId;
    /**
     * When this is null or empty, getWeights returns null and toJson leaves the priority array
     * out.
     */
    private List<PriorityConfig> priorities;
    /**
     * The initial 1 only lasts on records built with new; both parsers overwrite it with optInt,
     * which gives 0 when the key is missing.
     */
    private int mode = 1;
    /**
     * the min preload count
     */
    private int minPreload = 1;
    /**
     * the max preload count
     */
    private int maxPreload = 1;
    /**
     * The initial 1 differs from the parsers' default of 5, so a parsed record without this key
     * ends up with 5.
     */
    private int requestInterval = 1;
    private int cacheSize = 5;
    private int playMode = 1;
    /**
     * the show frequency
     */
    private int frequency = 3;
    private int threshold = 80;
    private int maxSize = 100;
    /**
     * Only parse assigns this; fromJson leaves it at 0, and toJson does not write it.
     */
    private int delay = 0;

    /**
     * parse reads this from the top-level object and fromJson from the placement object; a missing
     * key gives 0 through optLong. toJson does not write it.
     */
    private long timestamp;
    /**
     * the unit show type
     */
    private int showType;

    private int sourceType = 0;

    private int clickMode = 0;
    /**
     * Both parsers default a missing minimum to -1 but a missing maximum to 2, not the -1 initial
     * value below.
     */
    private int minTime = -1;
    private int maxTime = -1;
    private int endCard = -1;
    /**
     * Starts at 0, but both parsers default a missing key to 1.
     */
    private int fallbackFlag;
    private int maxRetry = -1;
    private int retryCount = 0;
    private int loadType = 0;

    /**
     * Read with optDouble using a default of 1, and written back by toJson as a double.
     */
    private double rate = 1;

    private int adjust = -1;

    /**
     * Set by both parsers but not written by toJson.
     */
    private int percent = 70;

    /**
     * Assigned directly by both parsers with a default of 20; toJson does not write it.
     */
    private int batchSize = 20;
    /**
     * Stays null when no parser ran or when parsing hits an element that is not an integer. A
     * missing JSON array instead gives the list [4, 6].
     */
    private ArrayList<Integer> allowedTypes;
    /**
     * parse turns values of 0 or below into 3, while fromJson stores whatever value it reads.
     */
    private int maxCount = 3;
    /**
     * After parsing this is always 1 or 2, because any other value becomes 1.
     */
    private int layoutMode = 1;
    /**
     * the config id
     */
    private String configId;
    private int refreshTime = 10;
    private int expiry = 60;
    /**
     * When a parser sets this, the value is also copied into AppInfoCache.cache under the unit id.
     * toJson does not write it.
     */
    private String iconUrl = "";
    private String title="";
    private int bidFlag = 0;
    private int preloadNum = 1;
    /**
     * Must be assigned before setPlayUrl runs, because an empty play URL falls back to this value.
     */
    private String defaultPlayUrl = "";
    private int playCount = 1;
    private String extraText = "";
    private int closeMode = 1;
    private String playUrl = StringDecoder.decode("");

    private int mute = 0;
    private int rewardType = 1;

    private int timeout = 60;

    /**
     * Static, so each successful parse overwrites it for all instances. fromJson does not set it,
     * and toJson does not write it.
     */
    public static String lastValue;

    public final int getMaxCount() {
        return maxCount;
    }

    /**
     * Copies each PriorityConfig weight into a new LinkedList in list order. For example, weights
     * 30 then 70 give a queue that polls 30 first. Null or empty priorities return null rather
     * than an empty queue, so callers must check for null.
     */
    public final Queue<Integer> getWeights() {
        Queue<Integer> weights = null;
        try {
            if (priorities != null && priorities.size() > 0) {
                weights = new LinkedList<>();
                for (int i = 0; i < priorities.size(); i++) {
                    weights.add(priorities.get(i).getWeight());
                }
            }
        } catch (Exception e) {
            // If reading a weight throws, the queue returned holds the weights gathered before the
            // failure.
            e.printStackTrace();
        }
        return weights;
    }

    public final int getRewardType() {
        return rewardType;
    }

    public final int getTimeout() {
        return timeout;
    }

    /**
     * To json obj.
     *
     * @return the obj
     */
    public final JSONObject toJson() {
        // Any exception from put stops the writing and is swallowed, so a partly filled object can
        // come back; the method itself never returns null.
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(""), unitId);
            object.put(StringDecoder.decode(""), mode);
            // The priority array is written only when at least one entry exists; otherwise its key
            // is absent.
            if (priorities != null && priorities.size() > 0) {
                JSONArray prioritiesArray = new JSONArray();
                for (PriorityConfig item : priorities) {
                    JSONObject priorityObject = new JSONObject();
                    priorityObject.put(StringDecoder.decode(""), item.getPriority());
                    priorityObject.put(StringDecoder.decode(""), item.getWeight());
                    prioritiesArray.put(priorityObject);
                }
                object.put(StringDecoder.decode(""), prioritiesArray);
            }
            object.put(StringDecoder.decode(""), minPreload);
            object.put(StringDecoder.decode(""), maxPreload);
            object.put(StringDecoder.decode(""), requestInterval);
            object.put(StringDecoder.decode(""), cacheSize);
            object.put(StringDecoder.decode(""), playMode);
            object.put(StringDecoder.decode(""), frequency);
            object.put(StringDecoder.decode(""), threshold);
            object.put(StringDecoder.decode(""), maxSize);
            object.put(StringDecoder.decode(""), showType);
            object.put(StringDecoder.decode(""), clickMode);
            object.put(StringDecoder.decode(""), minTime);
            object.put(StringDecoder.decode(""), maxTime);
            object.put(StringDecoder.decode(""), endCard);
            object.put(StringDecoder.decode(""), sourceType);
            object.put(StringDecoder.decode(""), fallbackFlag);
            object.put(StringDecoder.decode(""), maxRetry);
            object.put(StringDecoder.decode(""), retryCount);
            object.put(StringDecoder.decode(""), loadType);
            object.put(StringDecoder.decode(""), adjust);
            object.put(StringDecoder.decode(""), rate);
            JSONArray dArray = new JSONArray();
            // The allowed-types key is written whenever the list is non-null, even as an empty
            // array, and left out when the list is null.
            if (allowedTypes != null) {
                if (allowedTypes.size() > 0) {
                    for (Integer item : allowedTypes) {
                        dArray.put(item);
                    }
                }
                object.put(StringDecoder.decode(""), dArray);
            }
            object.put(StringDecoder.decode(""), maxCount);
            object.put(StringDecoder.decode(""), layoutMode);
            // configId is null unless a parser set it, and Android's JSONObject.put removes the
            // mapping for a null value, so the key can be missing.
            object.put(StringDecoder.decode(""), configId);
            object.put(StringDecoder.decode(""), refreshTime);
            object.put(StringDecoder.decode(""), expiry);
            object.put(StringDecoder.decode(""), bidFlag);
            object.put(StringDecoder.decode(""), preloadNum);
            object.put(StringDecoder.decode(""), defaultPlayUrl);
            object.put(StringDecoder.decode(""), playCount);
            object.put(StringDecoder.decode(""), extraText);
            object.put(StringDecoder.decode(""), closeMode);
            object.put(StringDecoder.decode(""), playUrl);
            object.put(StringDecoder.decode(""), mute);
            object.put(StringDecoder.decode(""), rewardType);
            object.put(StringDecoder.decode(""), timeout);
            // iconUrl, delay, percent, batchSize and timestamp are not written, so a record
            // rebuilt from this output gets the parsers' defaults for them.
            object.put(StringDecoder.decode(""), title);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return object;
    }

    public final int getPercent() {
        return percent;
    }

    public final int getRefreshTime() {
        return refreshTime;
    }

    public final int getExpiry() {
        return expiry;
    }

    public final int getSourceType() {
        return sourceType;
    }

    public final int getClickMode() {
        return clickMode;
    }

    public final int getMinTime() {
        return minTime;
    }

    public final int getMaxTime() {
        return maxTime;
    }

    public final int getEndCard() {
        return endCard;
    }

    public final int getMaxRetry() {
        return maxRetry;
    }

    public final int getLoadType() {
        return loadType;
    }


    public final String getTitle() {
        return title;
    }

    public final String getIconUrl() {
        return iconUrl;
    }

    public final int getPlayCount() {
        return playCount;
    }

    public final String getPlayUrl() {
        return playUrl;
    }

    public final int getBatchSize() {
        return batchSize;
    }

    public final int getFallbackFlag() {
        return fallbackFlag;
    }

    public final int getShowType() {
        return showType;
    }

    public final int getMaxSize() {
        return maxSize;
    }

    public final int getDelay() {
        return delay;
    }

    public final int getMinPreload() {
        return minPreload;
    }

    public final int getMaxPreload() {
        return maxPreload;
    }

    public final int getCacheSize() {
        return cacheSize;
    }

    public final int getPlayMode() {
        return playMode;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final List<PriorityConfig> getPriorities() {
        return priorities;
    }


    public final String getConfigId() {
        return configId;
    }


    public final void setAllowedTypes(ArrayList<Integer> allowedTypes) {
        this.allowedTypes = allowedTypes;
    }

    public final void setClickMode(int clickMode) {
        this.clickMode = clickMode;
    }

    public final void setMinTime(int minTime) {
        this.minTime = minTime;
    }

    public final void setMaxTime(int maxTime) {
        this.maxTime = maxTime;
    }

    public final void setEndCard(int endCard) {
        this.endCard = endCard;
    }

    public final void setFallbackFlag(int fallbackFlag) {
        this.fallbackFlag = fallbackFlag;
    }

    public final void setShowType(int showType) {
        this.showType = showType;
    }

    public final void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public final void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public final void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public final void setDelay(int delay) {
        this.delay = delay;
    }

    public final void setMinPreload(int minPreload) {
        this.minPreload = minPreload;
    }

    public final void setMaxPreload(int maxPreload) {
        this.maxPreload = maxPreload;
    }

    public final void setRequestInterval(int requestInterval) {
        this.requestInterval = requestInterval;
    }

    public final void setCacheSize(int cacheSize) {
        this.cacheSize = cacheSize;
    }

    public final void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    /**
     * contain the allowed type
     *
     * @param allowedType the type
     * @return allowed or not
     */
    public final boolean containsAllowedType(int allowedType) {
        // The int is boxed for the lookup. A null or empty list answers false for every type. With
        // the default list [4, 6], 6 returns true and 5 returns false.
        if (allowedTypes != null && allowedTypes.size() > 0) {
            return allowedTypes.contains(allowedType);
        }
        return false;
    }

    public final void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }


    public final void setMute(int mute) {
        this.mute = mute;
    }

    public final void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public final void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public final void setPercent(int percent) {
        this.percent = percent;
    }

    /**
     * Parse new campaign record.
     *
     * @param json the json string
     * @return the new campaign record
     */
    public static CampaignRecord parse(String json) {
        // Runs before any check on the input, so even an empty string makes the first call create
        // the manager from the context held by AppInfoCache.
        if (dbManager == null) {
            dbManager = DatabaseManager.getInstance(AppInfoCache.getInstance().getContext());
        }
        CampaignRecord campaignRecord = null;
        // Returns null for a null or empty string, malformed JSON, a missing placement array, a
        // first entry that is not an object, or an empty unit id.
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject object = new JSONObject(json);
                // The title comes from the top-level object and is read before the placement entry
                // is checked.
                String title = object.optString(StringDecoder.decode(""), "");
                JSONArray defaultPlacementArray = object.optJSONArray(StringDecoder.decode(""));
                if (defaultPlacementArray != null) {
                    // only the first entry is read
                    JSONObject defaultPlacementObject = defaultPlacementArray.optJSONObject(0);

                    if (defaultPlacementObject != null) {
                        String unitId = defaultPlacementObject.optString(StringDecoder.decode(""));
                        if (!TextUtils.isEmpty(unitId)) {
                            // From here on the record exists, so an exception in a later step
                            // still returns it with only the fields assigned so far.
                            campaignRecord = new CampaignRecord();
                            campaignRecord.title = title;
                            List<PriorityConfig> priorities = PriorityConfig.parseList(defaultPlacementObject.optJSONArray(StringDecoder.decode("")));
                            campaignRecord.setUnitId(unitId);
                            campaignRecord.setPriorities(priorities);
                            // No default is given, so a missing key stores 0 rather than the
                            // field's initial 1.
                            campaignRecord.setMode(defaultPlacementObject.optInt(StringDecoder.decode("")));
                            int minPreload = defaultPlacementObject.optInt(StringDecoder.decode(""), 1);
                            // Values of 0 or below become 1: for example 0 gives 1, -3 gives 1,
                            // and 4 stays 4.
                            campaignRecord.setMinPreload(minPreload > 0 ? minPreload : 1);
                            int maxPreload = defaultPlacementObject.optInt(StringDecoder.decode(""), 1);
                            // Unlike the minimum, 0 is kept here and only negative values become
                            // 1: -1 gives 1, and 0 stays 0.
                            campaignRecord.setMaxPreload(maxPreload >= 0 ? maxPreload : 1);
                            campaignRecord.setRequestInterval(defaultPlacementObject.optInt(StringDecoder.decode(""), 5));
                            campaignRecord.setCacheSize(defaultPlacementObject.optInt(StringDecoder.decode(""), 5));
                            campaignRecord.setPlayMode(defaultPlacementObject.optInt(StringDecoder.decode(""), 1));
                            campaignRecord.setShowType(defaultPlacementObject.optInt(StringDecoder.decode(""), 2));
                            campaignRecord.setFrequency(defaultPlacementObject.optInt(StringDecoder.decode(""), 3));
                            campaignRecord.setThreshold(defaultPlacementObject.optInt(StringDecoder.decode(""), 80));
                            campaignRecord.setMaxSize(defaultPlacementObject.optInt(StringDecoder.decode(""), 100));
                            campaignRecord.setDelay(defaultPlacementObject.optInt(StringDecoder.decode(""), 0));
                            // The timestamp is read from the top-level object, not the placement
                            // entry.
                            campaignRecord.timestamp = object.optLong(StringDecoder.decode(""));
                            campaignRecord.setSourceType(defaultPlacementObject.optInt(StringDecoder.decode(""), 0));
                            campaignRecord.setClickMode(defaultPlacementObject.optInt(StringDecoder.decode(""), 0));
                            campaignRecord.setMinTime(defaultPlacementObject.optInt(StringDecoder.decode(""), -1));
                            campaignRecord.setMaxTime(defaultPlacementObject.optInt(StringDecoder.decode(""), 2));
                            campaignRecord.setEndCard(defaultPlacementObject.optInt(StringDecoder.decode(""), -1));
                            campaignRecord.setFallbackFlag(defaultPlacementObject.optInt(StringDecoder.decode(""), 1));
                            // These fields are assigned directly rather than through setters, and
                            // they have no clamping.
                            campaignRecord.maxRetry = defaultPlacementObject.optInt(StringDecoder.decode(""), -1);
                            campaignRecord.retryCount = defaultPlacementObject.optInt(StringDecoder.decode(""), 0);
                            campaignRecord.loadType = defaultPlacementObject.optInt(StringDecoder.decode(""), 0);
                            campaignRecord.batchSize = defaultPlacementObject.optInt(StringDecoder.decode(""), 20);
                            campaignRecord.setPercent(defaultPlacementObject.optInt(StringDecoder.decode(""), 70));
                            campaignRecord.adjust = defaultPlacementObject.optInt(StringDecoder.decode(""), -1);
                            campaignRecord.rate = defaultPlacementObject.optDouble(StringDecoder.decode(""), 1);
                            // This overwrites the shared static value on every parse that gets
                            // this far.
                            lastValue = defaultPlacementObject.optString(StringDecoder.decode(""));
                            JSONArray dArray = defaultPlacementObject.optJSONArray(StringDecoder.decode(""));

                            // A missing array gives [4, 6], and an empty array gives an empty
                            // list, which makes containsAllowedType false for every type. If an
                            // element is not an integer, getInt throws, the inner catch skips
                            // setAllowedTypes, and allowedTypes stays null.
                            ArrayList<Integer> mDateArr = new ArrayList<>();
                            try {
                                if (dArray != null) {
                                    for (int i = 0; i < dArray.length(); i++) {
                                        mDateArr.add(dArray.getInt(i));
                                    }
                                } else {
                                    mDateArr.add(4);
                                    mDateArr.add(6);
                                }
                                campaignRecord.setAllowedTypes(mDateArr);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // A missing key reads as 0 here, so both an absent key and any
                            // non-positive value end up as 3.
                            int maxCount = defaultPlacementObject.optInt(StringDecoder.decode(""), 0);
                            campaignRecord.setMaxCount(maxCount > 0 ? maxCount : 3);
                            int layoutMode = defaultPlacementObject.optInt(StringDecoder.decode(""), 1);
                            // Only 1 and 2 are kept: for example, 3 and 0 both become 1.
                            campaignRecord.setLayoutMode(layoutMode > 2 || layoutMode <= 0 ? 1 : layoutMode);
                            campaignRecord.setConfigId(defaultPlacementObject.optString(StringDecoder.decode("")));
                            campaignRecord.refreshTime = defaultPlacementObject.optInt(StringDecoder.decode(""), 10);
                            campaignRecord.expiry = defaultPlacementObject.optInt(StringDecoder.decode(""), 60);
                            // unitId was set earlier in this block, so the cache entry is stored
                            // under the real unit id.
                            campaignRecord.setIconUrl(defaultPlacementObject.optString(StringDecoder.decode("")));
                            campaignRecord.bidFlag = defaultPlacementObject.optInt(StringDecoder.decode(""), 0);
                            campaignRecord.preloadNum = defaultPlacementObject.optInt(StringDecoder.decode(""), 1);
                            // Assigned before setPlayUrl below, because that setter copies this
                            // value when the play URL is empty.
                            campaignRecord.defaultPlayUrl = defaultPlacementObject.optString(StringDecoder.decode(""), "");
                            // setPlayCount turns 0 or negative counts into 1.
                            campaignRecord.setPlayCount(defaultPlacementObject.optInt(StringDecoder.decode(""), 1));
                            campaignRecord.extraText = defaultPlacementObject.optString(StringDecoder.decode(""), "");
                            campaignRecord.closeMode = defaultPlacementObject.optInt(StringDecoder.decode(""), 1);
                            // An empty result here falls back to defaultPlayUrl, which was read
                            // just above.
                            campaignRecord.setPlayUrl(defaultPlacementObject.optString(StringDecoder.decode(""), StringDecoder.decode("")));
                            campaignRecord.setRewardType(defaultPlacementObject.optInt(StringDecoder.decode(""), 1));
                            campaignRecord.setTimeout(defaultPlacementObject.optInt(StringDecoder.decode(""), 60));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return campaignRecord;
    }


    /**
     * Besides storing the URL, this puts it into the shared AppInfoCache.cache under the current
     * unitId, so setUnitId must run first or the entry lands under a different key.
     */
    private void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        AppInfoCache.cache.put(unitId, iconUrl);
    }

    // falls back to the default play url when empty
    private void setPlayUrl(String playUrl) {
        // An empty or null value copies defaultPlayUrl, which is the empty string unless a parser
        // assigned it earlier.
        if (TextUtils.isEmpty(playUrl)) {
            this.playUrl = this.defaultPlayUrl;
        } else {
            this.playUrl = playUrl;
        }
    }

    /**
     * Keeps the count at 1 or more: 0 and -2 both store 1, and 3 stores 3.
     */
    private void setPlayCount(int playCount) {
        if (playCount <= 0) {
            this.playCount = 1;
        } else {
            this.playCount = playCount;
        }
    }

    public final void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public final void setConfigId(String configId) {
        this.configId = configId;
    }

    public final int getLayoutMode() {
        return layoutMode;
    }

    public final void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public final void setPriorities(List<PriorityConfig> priorities) {
        this.priorities = priorities;
    }

    /**
     * Reads a single placement object with the same defaults as parse, but without the unit-id
     * check, so any non-null object gives a record, even one whose unit id is empty. Title and
     * timestamp come from this object itself. delay, lastValue and the clamp on max count are not
     * applied here.
     */
    public static CampaignRecord fromJson(JSONObject defaultPlacementObject) {
        CampaignRecord campaignRecord = null;
        // A null object gives null. Otherwise the record is created before any field is read, so
        // an exception part way through returns it with only the fields assigned so far.
        if (defaultPlacementObject != null) {
            try {
                campaignRecord = new CampaignRecord();
                List<PriorityConfig> priorities = PriorityConfig.parseList(defaultPlacementObject.optJSONArray(StringDecoder.decode("")));
                // optString returns an empty string for a missing key, and the record is built
                // anyway.
                campaignRecord.setUnitId(defaultPlacementObject.optString(StringDecoder.decode("")));
                campaignRecord.setPriorities(priorities);
                campaignRecord.setMode(defaultPlacementObject.optInt(StringDecoder.decode("")));
                int minPreload = defaultPlacementObject.optInt(StringDecoder.decode(""), 1);
                campaignRecord.setMinPreload(minPreload > 0 ? minPreload : 1);
                int maxPreload = defaultPlacementObject.optInt(StringDecoder.decode(""), 1);
                campaignRecord.setMaxPreload(maxPreload >= 0 ? maxPreload : 1);
                campaignRecord.setRequestInterval(defaultPlacementObject.optInt(StringDecoder.decode(""), 5));
                campaignRecord.setCacheSize(defaultPlacementObject.optInt(StringDecoder.decode(""), 5));
                campaignRecord.setPlayMode(defaultPlacementObject.optInt(StringDecoder.decode(""), 1));
                campaignRecord.setShowType(defaultPlacementObject.optInt(StringDecoder.decode(""), 2));
                campaignRecord.setFrequency(defaultPlacementObject.optInt(StringDecoder.decode(""), 3));
                campaignRecord.setThreshold(defaultPlacementObject.optInt(StringDecoder.decode(""), 80));
                campaignRecord.setMaxSize(defaultPlacementObject.optInt(StringDecoder.decode(""), 100));
                // Unlike parse, the timestamp is read from the placement object itself.
                campaignRecord.timestamp = defaultPlacementObject.optLong(StringDecoder.decode(""));
                campaignRecord.setSourceType(defaultPlacementObject.optInt(StringDecoder.decode(""), 0));

                campaignRecord.setClickMode(defaultPlacementObject.optInt(StringDecoder.decode(""), 0));
                campaignRecord.setMinTime(defaultPlacementObject.optInt(StringDecoder.decode(""), -1));
                campaignRecord.setMaxTime(defaultPlacementObject.optInt(StringDecoder.decode(""), 2));
                campaignRecord.setEndCard(defaultPlacementObject.optInt(StringDecoder.decode(""), -1));
                campaignRecord.setFallbackFlag(defaultPlacementObject.optInt(StringDecoder.decode(""), 1));
                campaignRecord.maxRetry = defaultPlacementObject.optInt(StringDecoder.decode(""), -1);
                campaignRecord.retryCount = defaultPlacementObject.optInt(StringDecoder.decode(""), 0);
                campaignRecord.loadType = defaultPlacementObject.optInt(StringDecoder.decode(""), 0);
                campaignRecord.batchSize = defaultPlacementObject.optInt(StringDecoder.decode(""), 20);
                campaignRecord.adjust = defaultPlacementObject.optInt(StringDecoder.decode(""), -1);
                campaignRecord.rate = defaultPlacementObject.optDouble(StringDecoder.decode(""), 1);

                campaignRecord.setPercent(defaultPlacementObject.optInt(StringDecoder.decode(""), 70));

                JSONArray dArray = defaultPlacementObject.optJSONArray(StringDecoder.decode(""));

                // Same rules as in parse: a missing array gives [4, 6], and an element that is not
                // an integer leaves allowedTypes null.
                ArrayList<Integer> mDateArr = new ArrayList<>();
                try {
                    if (dArray != null) {
                        for (int i = 0; i < dArray.length(); i++) {
                            mDateArr.add(dArray.getInt(i));
                        }
                    } else {
                        mDateArr.add(4);
                        mDateArr.add(6);
                    }
                    campaignRecord.setAllowedTypes(mDateArr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // There is no clamp here: a stored 0 or negative value is kept, while parse would
                // turn it into 3.
                campaignRecord.setMaxCount(defaultPlacementObject.optInt(StringDecoder.decode(""), 3));
                int layoutMode = defaultPlacementObject.optInt(StringDecoder.decode(""), 1);
                campaignRecord.setLayoutMode(layoutMode > 2 || layoutMode <= 0 ? 1 : layoutMode);
                campaignRecord.setConfigId(defaultPlacementObject.optString(StringDecoder.decode("")));
                campaignRecord.refreshTime = defaultPlacementObject.optInt(StringDecoder.decode(""), 10);
                campaignRecord.expiry = defaultPlacementObject.optInt(StringDecoder.decode(""), 60);
                // This runs after setUnitId above, so the icon cache entry uses the unit id read
                // from this object.
                campaignRecord.setIconUrl(defaultPlacementObject.optString(StringDecoder.decode("")));
                campaignRecord.bidFlag = defaultPlacementObject.optInt(StringDecoder.decode(""), 0);
                campaignRecord.preloadNum = defaultPlacementObject.optInt(StringDecoder.decode(""), 1);
                // Assigned before setPlayUrl below so that an empty play URL can fall back to it.
                campaignRecord.defaultPlayUrl = defaultPlacementObject.optString(StringDecoder.decode(""), "");
                campaignRecord.setPlayCount(defaultPlacementObject.optInt(StringDecoder.decode(""), 1));
                campaignRecord.extraText = defaultPlacementObject.optString(StringDecoder.decode(""), "");
                campaignRecord.closeMode = defaultPlacementObject.optInt(StringDecoder.decode(""), 1);
                campaignRecord.setPlayUrl(defaultPlacementObject.optString(StringDecoder.decode(""), StringDecoder.decode("")));
                campaignRecord.setRewardType(defaultPlacementObject.optInt(StringDecoder.decode(""), 1));
                campaignRecord.setTimeout(defaultPlacementObject.optInt(StringDecoder.decode(""), 60));
                // The title is read from this placement object, not from a parent object as in
                // parse.
                campaignRecord.title = defaultPlacementObject.optString(StringDecoder.decode(""), "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return campaignRecord;
    }
}
