/*
 * Takes an ad response, reads the first entry of a JSON array inside it and, based on that entry's
 * type string, submits one of three tasks to f.M(), passing itself as their listener. Results from
 * those tasks come back through the listener methods here and are forwarded to the wrapped
 * AppLovinAdLoadListener, if one was given. An empty array triggers no-fill handling and an
 * AppLovinError.NO_FILL failure; an unrecognised type fails with code -800.
 */
package com.applovin.impl.sdk.e;

import com.applovin.impl.sdk.AppLovinError;
import com.applovin.impl.sdk.y_2;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.Utils;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

import org.json.JSONArray;
import org.json.JSONObject;

import strings.StringDecoder;

public class p_2 extends a_2 implements com.applovin.impl.sdk.ad.ExtendedAdLoadListener {
    private final AppLovinAdLoadListener adLoadListener;
    private final JSONObject adResponse;
    private final com.applovin.impl.sdk.ad.d_2 zone;
    private final com.applovin.impl.sdk.ad.AdType adType;

    /**
     * adResponse and zone must be non-null or an IllegalArgumentException is thrown; adType and
     * adLoadListener may be null, and a null listener means every result is dropped.
     */
    public p_2(final JSONObject adResponse, final com.applovin.impl.sdk.ad.d_2 zone, final com.applovin.impl.sdk.ad.AdType adType, final AppLovinAdLoadListener adLoadListener, final com.applovin.impl.sdk.p_2 sdk) {
        super(StringDecoder.decode(""), sdk);

        if (adResponse == null)
            throw new IllegalArgumentException(StringDecoder.decode(""));
        if (zone == null)
            throw new IllegalArgumentException(StringDecoder.decode(""));

        this.adResponse = adResponse;
        this.zone = zone;
        this.adType = adType;
        this.adLoadListener = adLoadListener;
    }

    private void a(final JSONObject serverResponse) {
        // The type is compared case-insensitively against three constants in order; a type that
        // matches none falls through to the -800 error, whose message ends with the type.
        String type = JsonUtils.getString(serverResponse, StringDecoder.decode(""), StringDecoder.decode(""));

        if (StringDecoder.decode("").equalsIgnoreCase(type)) {
            if (y_2.a()) {
                h.b(g, StringDecoder.decode(""));
            }

            // Passing this as the listener routes the task's outcome back through adReceived and
            // the failure methods below.
            f.M().a(new com.applovin.impl.sdk.task.AdFetchTask2(serverResponse, adResponse, adType, this, f));
        } else if (StringDecoder.decode("").equalsIgnoreCase(type)) {
            if (y_2.a()) {
                h.b(g, StringDecoder.decode(""));
            }

            f.M().a(com.applovin.impl.sdk.task.AdLoadTask2.createJsonTask(serverResponse, adResponse, adType, this, f));
        } else if (StringDecoder.decode("").equalsIgnoreCase(type)) {
            if (y_2.a()) {
                h.b(g, StringDecoder.decode(""));
            }

            f.M().a(new q_2(serverResponse, adResponse, adType, this, f));
        } else {
            if (y_2.a()) {
                h.e(g, StringDecoder.decode("") + type);
            }

            failedToReceiveAdV2(new AppLovinError(-800, StringDecoder.decode("") + type));
        }
    }

    @Override
    public void adReceived(final AppLovinAd ad) {
        if (adLoadListener != null) {
            adLoadListener.adReceived(ad);
        }
    }

    @Override
    public void failedToReceiveAd(final int errorCode) {
        // Wraps the bare code in an AppLovinError with an empty message so both failure paths
        // share failedToReceiveAdV2.
        failedToReceiveAdV2(new AppLovinError(errorCode, ""));
    }

    @Override
    public void failedToReceiveAdV2(AppLovinError error) {
        if (adLoadListener == null) return;

        // Only an ExtendedAdLoadListener receives the full error; a plain listener gets just the
        // code, so in the -800 case it sees -800 and loses the message.
        if (adLoadListener instanceof com.applovin.impl.sdk.ad.ExtendedAdLoadListener) {
            ((com.applovin.impl.sdk.ad.ExtendedAdLoadListener) adLoadListener).failedToReceiveAdV2(error);
        } else {
            adLoadListener.failedToReceiveAd(error.getCode());
        }
    }

    @Override
    public void run() {
        final JSONArray ads = JsonUtils.getJSONArray(adResponse, StringDecoder.decode(""), new JSONArray());

        if (ads.length() > 0) {
            if (y_2.a()) h.b(g, StringDecoder.decode(""));

            // Only index 0 is used; any later entries in the array are ignored.
            final JSONObject ad = JsonUtils.getJSONObject(ads, 0, new JSONObject());
            a(ad);
        } else {
            if (y_2.a()) h.d(g, StringDecoder.decode(""));

            Utils.maybeHandleNoFillResponseForPublisher(zone.a(), zone.b(), adResponse, f);
            failedToReceiveAdV2(AppLovinError.NO_FILL);
        }
    }
}
