/*
 * Loads ads through a base loader, supplying the primary and backup endpoints from JsonParams.
 * Each returned ad object is wrapped with the zone, the ad type from h(), the listener and f. On
 * failure the base handling runs first, then the listener hears of the error, as an error object
 * when it supports one.
 */
package com.applovin.impl.sdk.task;

import com.applovin.impl.sdk.AppLovinError;
import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.ad.AdZone;
import com.applovin.impl.sdk.ad.ExtendedAdLoadListener;
import com.applovin.impl.sdk.utils.JsonParams;
import com.applovin.sdk.AppLovinAdLoadListener;

import strings.StringDecoder;

import org.json.JSONObject;

public class AdLoadTask extends com.applovin.impl.sdk.e.h_2
{
    private final AppLovinAdLoadListener listener;

    public AdLoadTask(AdZone zone, AppLovinAdLoadListener adLoadListener, SdkCore sdk)
    {
        // Delegates with a default task name.
        this(zone, adLoadListener, StringDecoder.decode(""), sdk);
    }

    @Override
    protected com.applovin.impl.sdk.e.a_2 a(JSONObject adObject)
    {
        // The type comes from h(), so a subclass that overrides h() changes the type each wrapped
        // ad is built with.
        return new com.applovin.impl.sdk.e.p_2(adObject, zone, h(), listener, f);
    }

    @Override
    protected String b()
    {
        return JsonParams.getPrimaryEndpoint(sdk);
    }

    @Override
    protected String c()
    {
        return JsonParams.getBackupEndpoint(sdk);
    }

    public AdLoadTask(AdZone zone, AppLovinAdLoadListener adLoadListener, String taskName, SdkCore sdk)
    {
        super((com.applovin.impl.sdk.ad.d_2) zone, taskName, (com.applovin.impl.sdk.p_2) sdk);
        listener = adLoadListener;
    }

    @Override
    protected void a(int responseCode, String desc)
    {
        // Base failure handling runs before the listener is told.
        super.a(responseCode, desc);

        // Forward the error to the listener
        if (listener instanceof ExtendedAdLoadListener)
        {
            // Extended listeners get the code and the description; plain listeners get only the
            // code. The listener must be non-null.
            AppLovinError error = new AppLovinError(responseCode, desc);
            ((ExtendedAdLoadListener) listener).failedToReceiveAdV2(error);
        }
        else
        {
            listener.failedToReceiveAd(responseCode);
        }
    }
}
