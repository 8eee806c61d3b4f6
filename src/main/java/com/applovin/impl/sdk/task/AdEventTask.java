/*
 * Reports one ad's info result to the server. The parent's run takes the result from the ad and
 * sends it along with the ad's zone identifier, ad id number and cl code. Success, failure and a
 * missing result are only logged here.
 */
package com.applovin.impl.sdk.task;

import com.applovin.impl.sdk.Logger2;
import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.ad.AppLovinAdImpl2;
import com.applovin.impl.sdk.result.TaskResult;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;

import org.json.JSONObject;

import strings.StringDecoder;

public class AdEventTask
        extends AdInfoRequestTask
{
    private final AppLovinAdImpl2 ad;

    public AdEventTask(AppLovinAdImpl2 ad, SdkCore sdk) {
        super(StringDecoder.decode(""), sdk);

        this.ad = ad;
    }

    @Override
    protected String getEndpoint() {
        return StringDecoder.decode("");
    }

    @Override
    protected TaskResult getAdInfo() {
        // A null result here makes the parent skip the request and call onNoAd instead.
        return ad.getAdInfoResult();
    }

    @Override
    protected void onNoAd() {
        if (Logger2.isEnabled()) {
            logger.error(tag, StringDecoder.decode("") + ad);
        }
    }

    @Override
    protected void populateJson(JSONObject json) {
        JsonUtils.putString(json, StringDecoder.decode(""), ad.getAdZone().getIdentifier());
        JsonUtils.putInt(json, StringDecoder.decode(""), ad.getAdIdNumber());

        String clCode = ad.getClCode();
        // An invalid cl code is replaced by a fixed fallback string, so the key still gets a
        // value.
        JsonUtils.putString(json, StringDecoder.decode(""), !StringUtils.isValidString(clCode) ? StringDecoder.decode("") : clCode);
    }

    @Override
    protected void onSuccess(JSONObject response) {
        if (Logger2.isEnabled()) {
            logger.debug(tag, StringDecoder.decode("") + ad);
        }
    }

    @Override
    protected void onFailure(int statusCode) {
        // The shared status-code handling from the base task runs before the log line, so both
        // happen on every failed request.
        super.onFailure(statusCode);

        if (Logger2.isEnabled()) {
            logger.error(tag, StringDecoder.decode("") + ad + StringDecoder.decode("") + statusCode);
        }
    }
}
