/*
 * Collects the companion ads found among an element's children into one list, either starting
 * fresh or appending to a list from an earlier parse so that companions from several elements
 * accumulate. Children that fail to parse are skipped. Any exception is logged and turns into a
 * null result.
 */
package com.applovin.impl.tracking;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.Logger2;
import com.applovin.impl.sdk.utils.Worker;

import java.util.ArrayList;
import java.util.List;

import strings.StringDecoder;

public class VastCompanionAdList
{
    private final List<VastCompanionAd> companions;

    private VastCompanionAdList(List<VastCompanionAd> companions)
    {
        this.companions = companions;
    }

    @Nullable
    public static VastCompanionAdList parse(Worker element, @Nullable VastCompanionAdList companionAdListToAugment, AdEventContext context, SdkCore sdk)
    {
        try
        {
            List<VastCompanionAd> companions;
            if ( companionAdListToAugment != null )
            {
                // Reuses the earlier list object itself, so the new wrapper and the one passed in
                // share it and both see the additions below.
                companions = companionAdListToAugment.getCompanions();
            }
            else
            {
                companions = new ArrayList<>();
            }

            List<Worker>        companionElements       = element.getChildren(StringDecoder.decode(""));
            for ( Worker companionElement : companionElements)
            {
                // A null result means that child failed to parse and is left out.
                VastCompanionAd companionAd = VastCompanionAd.parse(companionElement, context, sdk);
                if ( companionAd != null )
                {
                    companions.add(companionAd);
                }
            }

            // Returns a new wrapper even when no companions were found.
            return new VastCompanionAdList(companions);
        }
        catch ( Throwable th )
        {
            sdk.getLogger();
            if (Logger2.isEnabled()) sdk.getLogger().error(StringDecoder.decode(""), StringDecoder.decode(""), th);
            // If an exception happens partway through, companions already appended to a shared
            // list stay there even though null is returned.
            return null;
        }
    }

    public List<VastCompanionAd> getCompanions()
    {
        return companions;
    }

    @Override
    public boolean equals(Object o)
    {
        if ( this == o ) return true;
        // Uses instanceof, so a subclass instance can compare equal; list equality makes order and
        // duplicates count.
        if ( !( o instanceof VastCompanionAdList) ) return false;

        VastCompanionAdList that = (VastCompanionAdList) o;

        return companions.equals(that.companions);
    }

    @Override
    public int hashCode()
    {
        return companions.hashCode();
    }

    @NonNull
    @Override
    public String toString()
    {
        return StringDecoder.decode("") + companions + '\'' +
                '}';
    }
}
