/*
 * Builds a JSON payload from one mediated ad's fields and routes the request outcome back to that
 * same ad. The superclass ab calls these overrides: a(JSONObject) fills the body, a() and b()
 * supply a decoded string and the value of ad.L(), and the two other a(...) overloads deliver the
 * result. A successful TaskResult is handed to the ad unchanged. A failing status code is turned
 * into a synthetic TaskResult whose message depends on whether the code is a 4xx, so the ad sees a
 * result either way.
 */
package com.applovin.impl.mediation.signals;

import com.applovin.impl.sdk.e.ab;
import com.applovin.impl.sdk.p_2;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;

import org.json.JSONObject;

public class MediatedAdRequestTask
        extends ab
{

    /**
     * The ad that supplies every payload field and receives every result, success or failure.
     */
    private final com.applovin.impl.mediation.a.c_2 ad;

    public MediatedAdRequestTask(com.applovin.impl.mediation.a.c_2 ad, p_2 sdk)
    {
        // Passes a decoded task name and the sdk instance to ab, which keeps the sdk.
        super(strings.StringDecoder.decode(""), sdk);
        this.ad = ad;
    }

    @Override
    protected String a()
    {
        return strings.StringDecoder.decode("");
    }

    @Override
    protected boolean b()
    {
        // Delegates entirely to ad.L(), so this task adds no condition of its own.
        return ad.L();
    }

    @Override
    protected void a(JSONObject json)
    {
        // Ad unit id
        JsonUtils.putString(json, strings.StringDecoder.decode(""), ad.getAdUnitId());

        // Placement
        JsonUtils.putString(json, strings.StringDecoder.decode(""), ad.getPlacement());

        // The value of ad.al() goes under its own key, alongside the unit id and placement.
        JsonUtils.putString(json, strings.StringDecoder.decode(""), ad.al());

        // Ad format
        JsonUtils.putString(json, strings.StringDecoder.decode(""), ad.getFormat().getLabel());

        final String pluginVersion = ad.K();
        // When ad.K() is null or fails StringUtils.isValidString, a decoded fallback is written
        // instead, so this key is always present in the payload.
        JsonUtils.putString(json, strings.StringDecoder.decode(""), !StringUtils.isValidString(pluginVersion) ? strings.StringDecoder.decode("") : pluginVersion);

        final String mediationProvider = ad.J();
        JsonUtils.putString(json, strings.StringDecoder.decode(""), !StringUtils.isValidString(mediationProvider) ? strings.StringDecoder.decode("") : mediationProvider);
    }

    @Override
    protected void a(final com.applovin.impl.sdk.result.TaskResult result)
    {
        ad.a(result);
    }

    @Override
    protected void a(final int errorCode)
    {
        // Calls super first so the base error handling runs before the ad receives its result. The
        // range is 400 to 499 inclusive: 404 picks the first message, while 500 or 399 picks the
        // second.
        super.a(errorCode);

        // Client errors (4xx) get a different result than other failures
        final String taskResultMessage = (errorCode >= 400 && errorCode < 500) ? strings.StringDecoder.decode("") : strings.StringDecoder.decode("");
        // The empty map means the failure result carries no extra data beyond its message.
        ad.a(new com.applovin.impl.sdk.result.TaskResult(taskResultMessage, java.util.Collections.emptyMap()));
    }
}
