/*
 * Builds one companion ad value from an element: an id attribute, the text of an optional child
 * element, name/value pairs from repeated children, and the tracking events stored under one event
 * key. Any exception during parsing is logged and turns into a null result, so callers can skip a
 * bad element and keep going. equals and hashCode compare all four fields and treat null fields as
 * equal to null.
 */
package com.applovin.impl.tracking;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.impl.sdk.Logger2;
import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.utils.CollectionUtils;
import com.applovin.impl.sdk.utils.Worker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import strings.StringDecoder;

public class VastCompanionAd
{
    private final String id;
    /**
     * May hold fewer entries than there were matching child elements, because children that fail
     * to parse are dropped.
     */
    private final List<VastNameValue> companions;
    private final String        content;
    /**
     * Null when the element carries no trackers under the chosen event key.
     */
    private final Set<TrackingEvent> events;

    private VastCompanionAd(String id, List<VastNameValue> companions, String content, Set<TrackingEvent> events)
    {
        this.id = id;
        this.companions = companions;
        this.content = content;
        this.events = events;
    }

    @Nullable
    public static VastCompanionAd parse(Worker element, AdEventContext context, SdkCore sdk)
    {
        try
        {
            // Null when the attribute is absent; the cast assumes the attribute map stores string
            // values.
            String id = (String) element.getAttributes().get(StringDecoder.decode(""));

            Worker contentElement = element.getChildElement(StringDecoder.decode(""));
            // Content stays null when the child element is missing.
            String               content        = (contentElement != null) ? contentElement.getText() : null;

            List<Worker> nameValueElement = element.getChildren(StringDecoder.decode(""));
            // Sized for the number of candidate children; the list only grows past that if more
            // are added later.
            List<VastNameValue>          companions        = new ArrayList<>(nameValueElement.size());
            for ( Worker candidate : nameValueElement )
            {
                VastNameValue nameValue = VastNameValue.parse(candidate, sdk);
                // VastNameValue.parse logs and returns null on failure, so one bad pair is skipped
                // instead of failing the whole companion.
                if ( nameValue != null )
                {
                    companions.add(nameValue);
                }
            }

            Map<String, Set<TrackingEvent>> trackingEvents = CollectionUtils.map();
            // collectTrackers fills a fresh map keyed by event name, and only one key is read
            // back, so trackers under other keys are discarded here.
            TrackingUtils.collectTrackers(element, trackingEvents, context, sdk);
            final Set<TrackingEvent> events = trackingEvents.get(StringDecoder.decode(""));

            return new VastCompanionAd(id, companions, content, events);
        }
        catch ( Throwable th )
        {
            sdk.getLogger();
            if (Logger2.isEnabled()) sdk.getLogger().error(StringDecoder.decode(""), StringDecoder.decode(""), th);
            // A null result tells VastCompanionAdList to leave this element out.
            return null;
        }
    }

    public String getId()
    {
        return id;
    }

    public List<VastNameValue> getCompanions()
    {
        return companions;
    }

    public String getContent()
    {
        return content;
    }

    public Set<TrackingEvent> getEvents()
    {
        return events;
    }

    @Override
    public boolean equals(Object o)
    {
        if ( this == o ) return true;
        // Requires the exact same class, so a subclass instance never equals a VastCompanionAd.
        if ( o == null || getClass() != o.getClass() ) return false;

        VastCompanionAd that = (VastCompanionAd) o;

        if ( id != null ? !id.equals(that.id) : that.id != null ) return false;
        if ( companions != null ? !companions.equals(that.companions) : that.companions != null )
            return false;
        if ( content != null ? !content.equals(that.content) : that.content != null ) return false;
        return events != null ? events.equals(that.events) : that.events == null;
    }

    @Override
    public int hashCode()
    {
        // Follows the same fields as equals with the usual 31 multiplier, using 0 for nulls, so
        // equal objects hash alike.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + ( companions != null ? companions.hashCode() : 0 );
        result = 31 * result + ( content != null ? content.hashCode() : 0 );
        result = 31 * result + ( events != null ? events.hashCode() : 0 );
        return result;
    }

    @NonNull
    @Override
    public String toString()
    {
        return StringDecoder.decode("") + id + '\'' +
                StringDecoder.decode("") + companions + '\'' +
                StringDecoder.decode("") + content + '\'' +
                StringDecoder.decode("") + events + '\'' +
                '}';
    }
}
