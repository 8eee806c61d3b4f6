package com.applovin.impl.mediation.signals;

import com.applovin.impl.sdk.task.w_2;
import com.applovin.impl.sdk.p_2;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.y_2;

import org.json.JSONObject;

public class MediatedAdSignalTask
    extends w_2
{
    private final com.applovin.impl.mediation.a.c_2 ad;

    public MediatedAdSignalTask(com.applovin.impl.mediation.a.c_2 ad, p_2 sdk)
    {
        super(strings.StringDecoder.decode(""), sdk);
        this.ad = ad;
    }

    @Override
    protected String a()
    {
        return strings.StringDecoder.decode("");
    }

    @Override
    protected com.applovin.impl.sdk.b.c_2 b()
    {
        return ad.N();
    }

    @Override
    protected void c()
    {
        if (y_2.a()) h.e(g, strings.StringDecoder.decode("") + ad);
    }

    @Override
    protected void a(JSONObject json)
    {
        // Ad unit id
        JsonUtils.putString(json, strings.StringDecoder.decode(""), ad.getAdUnitId());

        // Placement
        JsonUtils.putString(json, strings.StringDecoder.decode(""), ad.getPlacement());

        JsonUtils.putString(json, strings.StringDecoder.decode(""), ad.al());

        final String pluginVersion = ad.K();
        JsonUtils.putString(json, strings.StringDecoder.decode(""), !StringUtils.isValidString(pluginVersion) ? strings.StringDecoder.decode("") : pluginVersion);

        final String mediationProvider = ad.J();
        JsonUtils.putString(json, strings.StringDecoder.decode(""), !StringUtils.isValidString(mediationProvider) ? strings.StringDecoder.decode("") : mediationProvider);
    }

    @Override
    protected void b(final JSONObject response)
    {
        if (y_2.a()) h.b(g, strings.StringDecoder.decode("") + ad);
    }

    @Override
    protected void a(int statusCode)
    {
        super.a(statusCode);
        if (y_2.a()) h.b(g, strings.StringDecoder.decode("") + ad + strings.StringDecoder.decode("") + statusCode);
    }
}
