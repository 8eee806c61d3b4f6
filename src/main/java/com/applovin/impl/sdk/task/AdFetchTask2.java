/*
 * Wraps an ad JSON object and its metadata in an ad instance and schedules a cache task for it on
 * the SDK task manager. Two boolean flags read from the ad JSON configure the cache task. When the
 * priority-by-type setting is on, the scheduling priority comes from the ad's size and type.
 */
package com.applovin.impl.sdk.task;

import strings.StringDecoder;
import com.applovin.impl.sdk.Logger2;
import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.ad.AdImpl;
import com.applovin.impl.sdk.ad.AdType;
import com.applovin.impl.sdk.settings.SettingKey;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdType;

import org.json.JSONObject;

public class AdFetchTask2 extends SdkTask
{
    private final JSONObject        adObject;
    private final AdType            adSpec;
    private final AppLovinAdLoadListener listener;
    private final JSONObject        metaObject;

    /**
     * Only stores its arguments; the JSON objects are read and the ad is built later, when run
     * executes.
     */
    public AdFetchTask2(JSONObject adJson, JSONObject metaJson, AdType appLovinAdType, AppLovinAdLoadListener appLovinAdLoadListener, SdkCore appLovinSdk) {
        super(StringDecoder.decode(""), appLovinSdk);
        this.adObject = adJson;
        this.metaObject = metaJson;
        this.adSpec = appLovinAdType;
        this.listener = appLovinAdLoadListener;
    }

    @Override
    public void run() {
        if (Logger2.isEnabled()) {
            this.logger.debug(this.tag, StringDecoder.decode(""));
        }
        AdImpl appLovinAdBase = new AdImpl(this.adObject, this.metaObject, this.adSpec, this.sdk);
        // A missing key yields the given default. This flag falls back to false and goes to
        // setSkipCaching; the next one falls back to true and goes to setNotifyFirst.
        boolean booleanFromAdObject = JsonUtils.getBoolean(this.adObject, StringDecoder.decode(""), Boolean.FALSE);
        boolean booleanFromAdObject2 = JsonUtils.getBoolean(this.adObject, StringDecoder.decode(""), Boolean.TRUE);
        AdCacheTask cacheTask = new AdCacheTask(appLovinAdBase, this.sdk, this.listener);
        cacheTask.setNotifyFirst(booleanFromAdObject2);
        cacheTask.setSkipCaching(booleanFromAdObject);
        // DEFAULT stays when the setting is off or no pairing below matches. Each branch needs
        // both size and type to match, so a native-sized ad of type REGULAR keeps DEFAULT.
        TaskOptions.Priority priority = TaskOptions.Priority.DEFAULT;
        if (this.sdk.get(SettingKey.PRIORITY_BY_AD_TYPE).booleanValue()) {
            if (appLovinAdBase.getSize() == AppLovinAdSize.INTERSTITIAL && appLovinAdBase.getType() == AppLovinAdType.REGULAR) {
                priority = TaskOptions.Priority.REGULAR;
            } else if (appLovinAdBase.getSize() == AppLovinAdSize.INTERSTITIAL && appLovinAdBase.getType() == AppLovinAdType.INCENTIVIZED) {
                priority = TaskOptions.Priority.INCENTIVIZED;
            } else if (appLovinAdBase.getSize() == AppLovinAdSize.NATIVE && appLovinAdBase.getType() == AppLovinAdType.NATIVE) {
                priority = TaskOptions.Priority.NATIVE;
            }
        }
        this.sdk.getTaskManager().schedule(cacheTask, priority);
    }
}
