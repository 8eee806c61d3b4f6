/*
 * Holds the inputs shared while parsing one ad: the ad JSON, a settings object, the ad type, the
 * SDK core and the wall-clock time at which the context was built. The parsers in this package
 * receive it as they walk elements. The child element list is created empty and handed out as the
 * live list, so callers that add to it change what getChildCount reports.
 */
package com.applovin.impl.tracking;

import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.ad.AdType;
import com.applovin.impl.sdk.utils.CollectionUtils;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.Utils;
import com.applovin.impl.sdk.utils.Worker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import strings.StringDecoder;

public class AdEventContext
{
    // Used when the ad JSON lists no keys
    private static final List<String> defaultKeys = Arrays.asList(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));

    private final AdType ad;
    private final JSONObject adJson;
    private final JSONObject settings;
    private final SdkCore sdk;
    private final long creationTime;

    protected List<Worker> children;

    public AdEventContext(JSONObject adJson, JSONObject settings, AdType ad, SdkCore sdk)
    {
        this.sdk = sdk;
        this.adJson = adJson;
        this.settings = settings;
        this.ad = ad;
        this.children = new ArrayList<>();

        // Captured once in milliseconds since the epoch and never updated, so it marks
        // construction time, not last use.
        creationTime = System.currentTimeMillis();
    }

    public int getChildCount()
    {
        return children.size();
    }

    public List<Worker> getChildren()
    {
        return children;
    }

    public JSONObject getAdJson()
    {
        return adJson;
    }

    public JSONObject getSettings()
    {
        return settings;
    }

    public AdType getAd()
    {
        return ad;
    }

    public long getCreationTime()
    {
        return creationTime;
    }

    public List<String> getKeys()
    {
        // Keys come from one string field of the ad JSON split by CollectionUtils.explode, with
        // null passed as the default when the field is absent; an empty result falls back to the
        // shared defaults.
        List<String> keys = CollectionUtils.explode(JsonUtils.getString(adJson, StringDecoder.decode(""), null));
        return !keys.isEmpty() ? keys : defaultKeys;
    }

    public int getCompletionPercent()
    {
        // Computed by Utils from the ad JSON on every call rather than cached.
        return Utils.getVideoCompletionPercent(adJson);
    }
}
