package com.applovin.impl.sdk.task;

import com.applovin.impl.sdk.AppLovinError;
import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.ad.AdZone;
import com.applovin.impl.sdk.ad.ExtendedAdLoadListener;
import com.applovin.impl.sdk.utils.JsonParams;
import com.applovin.sdk.AppLovinAdLoadListener;

import strings.StringDecoder;

import org.json.JSONObject;

public class AdLoadTask extends AdFetchTask
{
    private final AppLovinAdLoadListener listener;

    public AdLoadTask(AdZone zone, AppLovinAdLoadListener adLoadListener, SdkCore sdk)
    {
        this(zone, adLoadListener, StringDecoder.decode(""), sdk);
    }

    @Override
    protected SdkTask parseAd(JSONObject adObject)
    {
        return new AdResponseHandler(adObject, ad, resolveAdType(), listener, sdk);
    }

    @Override
    protected String getEndpoint()
    {
        return JsonParams.getPrimaryEndpoint(sdk);
    }

    @Override
    protected String getBackupEndpoint()
    {
        return JsonParams.getBackupEndpoint(sdk);
    }

    public AdLoadTask(AdZone zone, AppLovinAdLoadListener adLoadListener, String taskName, SdkCore sdk)
    {
        super(zone, taskName, sdk);
        listener = adLoadListener;
    }

    @Override
    protected void onRequestFailure(int responseCode, String desc)
    {
        super.onRequestFailure(responseCode, desc);

        // Forward the error to the listener
        if (listener instanceof ExtendedAdLoadListener)
        {
            AppLovinError error = new AppLovinError(responseCode, desc);
            ((ExtendedAdLoadListener) listener).failedToReceiveAdV2(error);
        }
        else
        {
            listener.failedToReceiveAd(responseCode);
        }
    }
}
