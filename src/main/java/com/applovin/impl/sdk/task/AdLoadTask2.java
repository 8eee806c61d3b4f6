/*
 * Loads an ad response in one of three ways (from an already parsed tree, from a string field of
 * the context's ad JSON, or from a raw string) and sends each parsed tree to processResponse. The
 * AdResponse context is shared along the chain: every tree is appended to its children. The same
 * context then goes to AdLoadTask3 when the tree calls for another load, or to AdPostbackTask when
 * it holds the final content. Reported failures end in TrackingUtils.failAdLoad through
 * notifyFailure.
 */
package com.applovin.impl.sdk.task;

import androidx.annotation.Nullable;

import strings.StringDecoder;
import com.applovin.impl.sdk.Logger2;
import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.ad.AdType;
import com.applovin.impl.sdk.settings.SettingKey;
import com.applovin.impl.sdk.utils.JsonParser;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.utils.Worker;
import com.applovin.impl.tracking.AdEventContext;
import com.applovin.impl.tracking.ErrorCode;
import com.applovin.impl.tracking.TrackingUtils;
import com.applovin.sdk.AppLovinAdLoadListener;

import org.json.JSONObject;

public abstract class AdLoadTask2 extends SdkTask
{
    private final AppLovinAdLoadListener listener;
    /**
     * Holds every tree loaded so far for this ad; its child count drives the retry limit in
     * processResponse.
     */
    private final AdResponse              request;

    private static final class JsonAdLoadTask extends AdLoadTask2
    {
        private final Worker json;

        JsonAdLoadTask(Worker worker, AdEventContext adEventContext, AppLovinAdLoadListener appLovinAdLoadListener, SdkCore appLovinSdk) {
            super(adEventContext, appLovinAdLoadListener, appLovinSdk);
            // A null worker or listener throws IllegalArgumentException; a null context is already
            // rejected by the superclass constructor.
            if (worker == null) {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            } else if (adEventContext == null) {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            } else if (appLovinAdLoadListener != null) {
                this.json = worker;
            } else {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }
        }

        @Override
        public void run() {
            if (Logger2.isEnabled()) {
                this.logger.debug(this.tag, StringDecoder.decode(""));
            }
            processResponse(this.json);
        }
    }

    private static final class JsonStringAdLoadTask extends AdLoadTask2
    {
        private final JSONObject response;

        JsonStringAdLoadTask(AdEventContext adEventContext, AppLovinAdLoadListener appLovinAdLoadListener, SdkCore appLovinSdk) {
            super(adEventContext, appLovinAdLoadListener, appLovinSdk);
            this.response = adEventContext.getAdJson();
        }

        @Override
        public void run() {
            if (Logger2.isEnabled()) {
                this.logger.debug(this.tag, StringDecoder.decode(""));
            }
            // A missing key yields null, which fails the validity check below and reports
            // INVALID_RESPONSE.
            String stringFromAdObject = JsonUtils.getString(this.response, StringDecoder.decode(""), null);
            if (StringUtils.isValidString(stringFromAdObject)) {
                // The limit is exclusive. With a limit of 1000, a 999-character string is parsed,
                // while a 1000-character one is reported as PARSE_FAILED without parsing.
                if (stringFromAdObject.length() < this.sdk.get(SettingKey.MAX_JSON_STRING_LENGTH).intValue()) {
                    processResponse(parseAd(stringFromAdObject));
                    return;
                }
                if (Logger2.isEnabled()) {
                    this.logger.error(this.tag, StringDecoder.decode(""));
                }
                notifyFailure(ErrorCode.PARSE_FAILED);
            } else {
                if (Logger2.isEnabled()) {
                    this.logger.error(this.tag, StringDecoder.decode(""));
                }
                notifyFailure(ErrorCode.INVALID_RESPONSE);
            }
        }
    }

    private static final class StringAdLoadTask extends AdLoadTask2
    {
        private final String adString;

        StringAdLoadTask(String adString, AdEventContext adEventContext, AppLovinAdLoadListener appLovinAdLoadListener, SdkCore appLovinSdk) {
            super(adEventContext, appLovinAdLoadListener, appLovinSdk);
            this.adString = adString;
        }

        @Override
        public void run() {
            // No pre-checks; a parse failure is reported inside parseAd, and processResponse then
            // ignores the null tree.
            processResponse(parseAd(this.adString));
        }
    }

    private static final class AdResponse extends AdEventContext
    {
        AdResponse(JSONObject adJson, JSONObject settingsJson, AdType appLovinAdType, SdkCore appLovinSdk) {
            super(adJson, settingsJson, appLovinAdType, appLovinSdk);
        }

        /**
         * Null is rejected, so the children list only holds parsed trees that the follow-up tasks
         * iterate.
         */
        void addAd(Worker worker) {
            if (worker != null) {
                this.children.add(worker);
            } else {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }
        }
    }

    public static AdLoadTask2 createJsonTask(JSONObject adJson, JSONObject settingsJson, AdType appLovinAdType, AppLovinAdLoadListener appLovinAdLoadListener, SdkCore appLovinSdk) {
        return new JsonStringAdLoadTask(new AdResponse(adJson, settingsJson, appLovinAdType, appLovinSdk), appLovinAdLoadListener, appLovinSdk);
    }


    public static AdLoadTask2 createStringTask(String adString, JSONObject adJson, JSONObject settingsJson, AdType appLovinAdType, AppLovinAdLoadListener appLovinAdLoadListener, SdkCore appLovinSdk) {
        return new StringAdLoadTask(adString, new AdResponse(adJson, settingsJson, appLovinAdType, appLovinSdk), appLovinAdLoadListener, appLovinSdk);
    }

    AdLoadTask2(AdEventContext adEventContext, AppLovinAdLoadListener appLovinAdLoadListener, SdkCore appLovinSdk) {
        super(StringDecoder.decode(""), appLovinSdk);
        if (adEventContext != null) {
            this.listener = appLovinAdLoadListener;
            // The cast requires the context to be an AdResponse. createJsonTask and
            // createStringTask always build one, but createTask passes through whatever the caller
            // supplies, and any other context type throws ClassCastException here.
            this.request = (AdResponse) adEventContext;
            return;
        }
        throw new IllegalArgumentException(StringDecoder.decode(""));
    }

    public static AdLoadTask2 createTask(Worker worker, AdEventContext adEventContext, AppLovinAdLoadListener appLovinAdLoadListener, SdkCore appLovinSdk) {
        return new JsonAdLoadTask(worker, adEventContext, appLovinAdLoadListener, appLovinSdk);
    }

    @Nullable
    protected Worker parseAd(String adString) {
        try {
            return JsonParser.parse(adString, this.sdk);
        } catch (Throwable throwable) {
            if (Logger2.isEnabled()) {
                this.logger.debug(this.tag, StringDecoder.decode(""), throwable);
            }
            notifyFailure(ErrorCode.PARSE_FAILED);
            return null;
        }
    }

    void processResponse(Worker worker) {
        if (worker == null) {
            // parseAd has reported the failure already
            return;
        }
        // The count is taken before the new tree is added, so it covers earlier trees only. With a
        // limit of 5 and four trees already stored, 4 < 5 schedules another load; with five
        // stored, the request fails with RETRY_LIMIT_EXCEEDED.
        int childCount = this.request.getChildCount();
        if (Logger2.isEnabled()) {
            this.logger.debug(this.tag, StringDecoder.decode("") + childCount);
        }
        this.request.addAd(worker);
        // The child-element test runs first, so a tree with both a child and a nested element
        // takes the AdLoadTask3 path. A tree with only a nested element goes to AdPostbackTask,
        // and a tree with neither is rejected as INVALID_RESPONSE.
        if (TrackingUtils.hasChildElement(worker)) {
            int intValue = this.sdk.get(SettingKey.AD_LOAD_RETRY_LIMIT).intValue();
            if (childCount < intValue) {
                if (Logger2.isEnabled()) {
                    this.logger.debug(this.tag, StringDecoder.decode(""));
                }
                this.sdk.getTaskManager().schedule(new AdLoadTask3(this.request, this.listener, this.sdk));
                return;
            }
            if (Logger2.isEnabled()) {
                this.logger.error(this.tag, StringDecoder.decode("") + intValue);
            }
            notifyFailure(ErrorCode.RETRY_LIMIT_EXCEEDED);
        } else if (TrackingUtils.hasNestedElement(worker)) {
            if (Logger2.isEnabled()) {
                this.logger.debug(this.tag, StringDecoder.decode(""));
            }
            this.sdk.getTaskManager().schedule(new AdPostbackTask(this.request, this.listener, this.sdk));
        } else {
            if (Logger2.isEnabled()) {
                this.logger.error(this.tag, StringDecoder.decode(""));
            }
            notifyFailure(ErrorCode.INVALID_RESPONSE);
        }
    }

    void notifyFailure(ErrorCode errorCode) {
        if (Logger2.isEnabled()) {
            this.logger.error(this.tag, StringDecoder.decode("") + errorCode);
        }
        // Each reported failure in this class goes through here, with the shared request and the
        // fixed value -6.
        TrackingUtils.failAdLoad(this.request, this.listener, errorCode, -6, this.sdk);
    }
}
