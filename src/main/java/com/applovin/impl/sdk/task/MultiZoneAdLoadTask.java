package com.applovin.impl.sdk.task;

import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.ad.AdType;
import com.applovin.impl.sdk.ad.AdZone;
import com.applovin.impl.sdk.utils.CollectionUtils;
import com.applovin.sdk.AppLovinAdLoadListener;

import strings.StringDecoder;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MultiZoneAdLoadTask extends AdLoadTask
{
    private final List<String> zoneIds;

    public MultiZoneAdLoadTask(List<String> zoneIds, AppLovinAdLoadListener adLoadListener, SdkCore sdk)
    {
        // getFirstZoneId runs before the parent constructor, so a null or empty list throws
        // IllegalArgumentException before any base setup. The first id seeds the parent's zone.
        super(AdZone.create(getFirstZoneId(zoneIds)), adLoadListener, StringDecoder.decode(""), sdk);
        // A read-only view, not a copy: later changes the caller makes to the list still show
        // through here.
        this.zoneIds = Collections.unmodifiableList(zoneIds);
    }

    private static String getFirstZoneId(List<String> zoneIds)
    {
        if (zoneIds == null || zoneIds.isEmpty())
        {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        else
        {
            return zoneIds.get(0);
        }
    }

    @Override
    protected com.applovin.impl.sdk.ad.AdType h()
    {
        // This type is what the parent passes when it wraps each returned ad.
        return AdType.MULTI_ZONE;
    }

    @Override
    protected Map<String, String> a()
    {
        final Map<String, String> params = CollectionUtils.map(1);
        // Passing the full size joins every id into the one parameter value; for three ids all
        // three are included.
        params.put(StringDecoder.decode(""), CollectionUtils.implode(zoneIds, zoneIds.size()));

        return params;
    }
}
