/*
 * Collects one media file's size, URI, extra info from VastMediaFile2 and tracking events,
 * starting fresh or merging into an instance from an earlier element. Size and URI are set only
 * while still unset, so the first valid values win; the extra info is parsed again on each call
 * with the earlier value passed in; the tracker collections are never cleared here, so merging
 * calls add to what is already there. A null element or SDK throws IllegalArgumentException; any
 * other exception is logged and gives null.
 */
package com.applovin.impl.tracking;

import android.net.Uri;

import com.applovin.impl.sdk.Logger2;
import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.utils.CollectionUtils;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.utils.Worker;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import strings.StringDecoder;

public class VastMediaFile
{
    private int width;
    private int height;
    private Uri mediaUri;
    private VastMediaFile2  mediaInfo;

    /**
     * Flat set of trackers read from the element's matching child elements.
     */
    private final Set<TrackingEvent>              events         = new HashSet<>();
    /**
     * Trackers grouped by event name; being final and never cleared, it keeps what earlier merges
     * added.
     */
    private final Map<String, Set<TrackingEvent>> trackingEvents = CollectionUtils.map();

    private VastMediaFile() { }

    public static VastMediaFile parse(Worker element, VastMediaFile mediaFileToAugment, AdEventContext context, final SdkCore sdk)
    {
        if ( element == null )
        {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }

        if ( sdk == null )
        {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }

        try
        {
            final VastMediaFile result;
            if ( mediaFileToAugment == null )
            {
                result = new VastMediaFile();
            }
            else
            {
                // Merging changes the given instance itself and returns it.
                result = mediaFileToAugment;
            }

            // Size is read only while both sides are still 0, so an earlier valid size is never
            // overwritten.
            if ( result.width == 0 && result.height == 0 )
            {
                int width = StringUtils.parseInt((String) element.getAttributes().get(StringDecoder.decode("")));
                int height = StringUtils.parseInt((String) element.getAttributes().get(StringDecoder.decode("")));

                // Both sides must be positive: width 640 with height 0 stores neither, leaving the
                // size open for a later element.
                if ( width > 0 && height > 0 )
                {
                    result.width = width;
                    result.height = height;
                }
            }

            // The earlier info is handed to VastMediaFile2.parse so it can build on it instead of
            // starting over.
            result.mediaInfo = VastMediaFile2.parse(element, result.mediaInfo, sdk);

            if ( result.mediaUri == null )
            {
                // The URI is read from a child element only while none has been set, and text that
                // is not a valid string is ignored.
                Worker staticResourceElement = element.getChild(StringDecoder.decode(""));
                if ( staticResourceElement != null )
                {
                    String uriString = staticResourceElement.getText();
                    if ( StringUtils.isValidString(uriString) )
                    {
                        result.mediaUri = Uri.parse(uriString);
                    }
                }
            }

            // Load resource events
            TrackingUtils.parseTrackers(element.getChildren(StringDecoder.decode("")), result.events, context, sdk);
            // Both tracker calls write into this instance's own collections, so they run after
            // result is chosen and add to any earlier merge.
            TrackingUtils.collectTrackers(element, result.trackingEvents, context, sdk);

            return result;
        }
        catch ( Throwable th )
        {
            sdk.getLogger();
            if (Logger2.isEnabled()) sdk.getLogger().error(StringDecoder.decode(""), StringDecoder.decode(""), th);
            return null;
        }
    }

    public VastMediaFile2 getMediaInfo()
    {
        return mediaInfo;
    }

    public Set<TrackingEvent> getEvents()
    {
        return events;
    }

    public Map<String, Set<TrackingEvent>> getTrackingEvents()
    {
        return trackingEvents;
    }

    @Override
    public boolean equals(Object o)
    {
        if ( this == o ) return true;
        // Uses instanceof and compares all six fields; the two tracker collections are final and
        // never null, so their null checks never trigger.
        if ( !( o instanceof VastMediaFile ) ) return false;

        VastMediaFile that = (VastMediaFile) o;

        if ( width != that.width ) return false;
        if ( height != that.height ) return false;
        if ( mediaUri != null ? !mediaUri.equals(that.mediaUri) : that.mediaUri != null )
            return false;
        if ( mediaInfo != null ? !mediaInfo.equals(that.mediaInfo) : that.mediaInfo != null )
            return false;
        if ( events != null ? !events.equals(that.events) : that.events != null ) return false;
        return trackingEvents != null ? trackingEvents.equals(that.trackingEvents) : that.trackingEvents == null;
    }

    @Override
    public int hashCode()
    {
        // Combines the same six fields as equals with the 31 multiplier, so equal objects hash
        // alike.
        int result = width;
        result = 31 * result + height;
        result = 31 * result + ( mediaUri != null ? mediaUri.hashCode() : 0 );
        result = 31 * result + ( mediaInfo != null ? mediaInfo.hashCode() : 0 );
        result = 31 * result + ( events != null ? events.hashCode() : 0 );
        result = 31 * result + ( trackingEvents != null ? trackingEvents.hashCode() : 0 );
        return result;
    }

    @Override
    public String toString()
    {
        return StringDecoder.decode("") + width +
                StringDecoder.decode("") + height +
                StringDecoder.decode("") + mediaUri +
                StringDecoder.decode("") + mediaInfo +
                StringDecoder.decode("") + events +
                StringDecoder.decode("") + trackingEvents +
                '}';
    }

    /**
     * Null when no element supplied a valid URI.
     */
    public Uri getMediaUri()
    {
        return mediaUri;
    }
}
