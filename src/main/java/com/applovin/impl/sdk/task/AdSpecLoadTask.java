/*
 * Loads an ad described by an AdSpec rather than by one caller-supplied zone. The parent is built
 * with a zone created from a fixed id, while a() sends the spec's zone id and ad-format name as
 * two request parameters, and h() sets the type to AD_SPEC.
 */
package com.applovin.impl.sdk.task;

import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.ad.AdSpec;
import com.applovin.impl.sdk.ad.AdType;
import com.applovin.impl.sdk.ad.AdZone;
import com.applovin.impl.sdk.utils.CollectionUtils;
import com.applovin.sdk.AppLovinAdLoadListener;

import strings.StringDecoder;

import java.util.Map;

public class AdSpecLoadTask extends AdLoadTask
{
    private final AdSpec adSpec;

    public AdSpecLoadTask(AdSpec adSpec, AppLovinAdLoadListener adLoadListener, SdkCore sdk)
    {
        super(AdZone.create(StringDecoder.decode("")), adLoadListener, StringDecoder.decode(""), sdk);
        this.adSpec = adSpec;
    }

    @Override
    protected Map<String, String> a()
    {
        // Sized for exactly the two entries put below.
        final Map<String, String> params = CollectionUtils.map(2);
        params.put(StringDecoder.decode(""), adSpec.getZoneId());
        params.put(StringDecoder.decode(""), adSpec.getAdFormatName());

        return params;
    }

    @Override
    protected com.applovin.impl.sdk.ad.AdType h()
    {
        return AdType.AD_SPEC;
    }
}
