/*
 * Sends the same ad fields as the request task, without the format label, through
 * AdInfoRequestTask's named hooks. getEndpoint and getAdInfo supply a decoded endpoint and ad.N(),
 * and populateJson fills the body. onNoAd, onSuccess and onFailure only log, and only when y_2.a()
 * is true. Unlike the request task, this class hands no response back to the ad, so nothing here
 * changes the ad's state.
 */
package com.applovin.impl.mediation.signals;

import com.applovin.impl.sdk.task.AdInfoRequestTask;
import com.applovin.impl.sdk.p_2;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.y_2;

import org.json.JSONObject;

public class MediatedAdSignalTask
    extends AdInfoRequestTask
{
    /**
     * The ad whose fields fill the payload and which is named in every log line.
     */
    private final com.applovin.impl.mediation.a.c_2 ad;

    public MediatedAdSignalTask(com.applovin.impl.mediation.a.c_2 ad, p_2 sdk)
    {
        super(strings.StringDecoder.decode(""), sdk);
        this.ad = ad;
    }

    @Override
    protected String getEndpoint()
    {
        return strings.StringDecoder.decode("");
    }

    @Override
    protected com.applovin.impl.sdk.result.TaskResult getAdInfo()
    {
        // Whatever ad.N() returns is passed to the base class unchanged.
        return ad.N();
    }

    @Override
    protected void onNoAd()
    {
        if (y_2.a()) logger.e(tag, strings.StringDecoder.decode("") + ad);
    }

    @Override
    protected void populateJson(JSONObject json)
    {
        // Ad unit id
        JsonUtils.putString(json, strings.StringDecoder.decode(""), ad.getAdUnitId());

        // Placement
        JsonUtils.putString(json, strings.StringDecoder.decode(""), ad.getPlacement());

        JsonUtils.putString(json, strings.StringDecoder.decode(""), ad.al());

        final String pluginVersion = ad.K();
        // A null or invalid ad.K() is replaced with a decoded fallback, so the key is never left
        // out.
        JsonUtils.putString(json, strings.StringDecoder.decode(""), !StringUtils.isValidString(pluginVersion) ? strings.StringDecoder.decode("") : pluginVersion);

        final String mediationProvider = ad.J();
        // Same fallback rule for ad.J().
        JsonUtils.putString(json, strings.StringDecoder.decode(""), !StringUtils.isValidString(mediationProvider) ? strings.StringDecoder.decode("") : mediationProvider);
    }

    @Override
    protected void onSuccess(final JSONObject response)
    {
        if (y_2.a()) logger.debug(tag, strings.StringDecoder.decode("") + ad);
    }

    @Override
    protected void onFailure(int statusCode)
    {
        // Runs base failure handling before logging, and the log line appends the ad and the raw
        // status code.
        super.onFailure(statusCode);
        if (y_2.a()) logger.debug(tag, strings.StringDecoder.decode("") + ad + strings.StringDecoder.decode("") + statusCode);
    }
}
