/*
 * Turns one tracking element into a value object that holds a URL and a trigger condition: a
 * playback percentage or a time offset. parse reads the element's text as the URL and its
 * attributes for event, name and offset. getPercent gives a percent from the name, and a valid
 * offset attribute can then replace it. isTriggered later tests playback progress against
 * whichever condition is active. equals and hashCode cover every field, so sets of events drop
 * exact duplicates.
 */
package com.applovin.impl.tracking;

import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.utils.CollectionUtils;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.utils.Worker;
import com.applovin.impl.sdk.Logger2;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import strings.StringDecoder;

public class TrackingEvent
{
    private String event;
    /**
     * -1 means no time offset; parse sets a non-negative value only when the offset attribute
     * takes the time branch.
     */
    private long offsetSeconds = -1L;
    /**
     * PERCENT_NONE (-1) turns off the percentage condition in isTriggered.
     */
    private int percent = PERCENT_NONE;
    private String trackingName;
    private String url;
    private final static int PERCENT_NONE = -1;

    /**
     * Private, so instances come only from parse, which sets url before returning one.
     */
    private TrackingEvent()
    {
    }

    public String getUrl()
    {
        return url;
    }

    /**
     * A null worker or sdk throws IllegalArgumentException; any other problem returns null
     * instead, either because the text fails isValidString or because something inside the try
     * throws. vastAd may be null and is only passed on to getPercent.
     */
    public static TrackingEvent parse(Worker trackingWorker, AdEventContext vastAd, SdkCore sdk)
    {
        if ( trackingWorker == null )
        {
            throw new IllegalArgumentException( StringDecoder.decode("") );
        }

        if ( sdk == null )
        {
            throw new IllegalArgumentException( StringDecoder.decode("") );
        }

        try
        {
            // Get tracking URL
            final String trackingUrl = trackingWorker.getText();

            if ( StringUtils.isValidString( trackingUrl ) )
            {
                final TrackingEvent tracker = new TrackingEvent();
                tracker.url = trackingUrl;

                final Map<String, String> attributes = trackingWorker.getAttributes();

                // Event
                tracker.event = attributes.get( StringDecoder.decode("") );

                // Tracking name
                tracker.trackingName = attributes.get( StringDecoder.decode("") );
                // The percent from the name is only a default: an offset attribute below can
                // replace it, and a time offset resets it to PERCENT_NONE.
                tracker.percent = getPercent( tracker.getTrackingName(), vastAd );

                // Offset
                final String offset = attributes.get( StringDecoder.decode("") );
                if ( StringUtils.isValidString( offset ) )
                {
                    final String offsetTrimmed = offset.trim();
                    if ( offsetTrimmed.contains( StringDecoder.decode("") ) )
                    {
                        // Percent
                        tracker.percent = StringUtils.parseInt( offsetTrimmed.substring( 0, offsetTrimmed.length() - 1 ) );
                    }
                    else if ( offsetTrimmed.contains( StringDecoder.decode("") ) )
                    {
                        // Offset seconds
                        long offsetSeconds = 0;

                        // Parts are read from the right: the last is seconds, the one before it
                        // minutes, the one before that hours. Earlier parts and non-numeric parts
                        // are skipped. Example: parts 1, 2, 3 give 3600 + 120 + 3 = 3723 seconds.
                        final List<String> units = CollectionUtils.explode( offsetTrimmed, StringDecoder.decode("") );
                        final int unitCount = units.size();
                        if ( unitCount > 0 )
                        {
                            // Assign bottom unit to seconds
                            final int offsetUnitCount = unitCount - 1;

                            for ( int i = (unitCount - 1); i >= 0; i-- )
                            {
                                final String unit = units.get( i );
                                if ( StringUtils.isNumeric( unit ) )
                                {
                                    final int value = Integer.parseInt( unit );

                                    if ( i == offsetUnitCount )
                                    {
                                        offsetSeconds += value;
                                    }
                                    else if ( i == offsetUnitCount - 1 )
                                    {
                                        offsetSeconds += TimeUnit.MINUTES.toSeconds( value );
                                    }
                                    else if ( i == offsetUnitCount - 2 )
                                    {
                                        offsetSeconds += TimeUnit.HOURS.toSeconds( value );
                                    }
                                }
                            }

                            tracker.offsetSeconds = offsetSeconds;
                            // A time offset replaces any percent derived from the name, so only
                            // the time condition can trigger this event.
                            tracker.percent = PERCENT_NONE;
                        }
                    }
                }

                return tracker;
            }
            else
            {

                sdk.getLogger();

                if ( Logger2.isEnabled() )
                {

                    sdk.getLogger().logWarning( StringDecoder.decode(""), StringDecoder.decode("") );

                }

            }
        }
        catch ( Throwable th )
        {


            // Any failure while reading the element is logged here and ends in the null return
            // below, for example an out-of-range number in Integer.parseInt.
            sdk.getLogger();

            if ( Logger2.isEnabled() )
            {

                sdk.getLogger().logMessage( StringDecoder.decode(""), StringDecoder.decode(""), th );

            }

        }

        return null;
    }

    /**
     * Compares all five fields. url is dereferenced directly because parse only builds an instance
     * after url passes isValidString.
     */
    @Override
    public boolean equals(final Object o)
    {
        if ( this == o )
        {
            return true;
        }
        if ( !(o instanceof TrackingEvent) )
        {
            return false;
        }

        final TrackingEvent that = (TrackingEvent) o;

        if ( offsetSeconds != that.offsetSeconds )
        {
            return false;
        }
        if ( percent != that.percent )
        {
            return false;
        }
        if ( event != null ? !event.equals( that.event ) : that.event != null )
        {
            return false;
        }
        if ( trackingName != null ? !trackingName.equals( that.trackingName ) : that.trackingName != null )
        {
            return false;
        }

        return url.equals( that.url );

    }

    /**
     * Mixes the same fields as equals with the usual factor 31, and folds the long offset's high
     * and low halves together with XOR.
     */
    @Override
    public int hashCode()
    {
        int result = event != null ? event.hashCode() : 0;
        result = 31 * result + ( trackingName != null ? trackingName.hashCode() : 0 );
        result = 31 * result + url.hashCode();
        result = 31 * result + (int) ( offsetSeconds ^ ( offsetSeconds >>> 32 ) );
        result = 31 * result + percent;
        return result;
    }

    @Override
    public String toString()
    {
        return StringDecoder.decode("") + event + "'" + StringDecoder.decode("") + trackingName + "'" + StringDecoder.decode("") + url + "'" + StringDecoder.decode("") + offsetSeconds + StringDecoder.decode("") + percent + "}";
    }

    // Maps a named progress point to its percent of the video
    private static int getPercent(final String trackingName, final AdEventContext vastAd)
    {
        // Names match without regard to case, and a null or unmatched name yields PERCENT_NONE.
        // The fifth name takes the ad's completion percent, or 95 when no ad context is given.
        if ( StringDecoder.decode("").equalsIgnoreCase( trackingName ) )
        {
            return 0;
        }
        if ( StringDecoder.decode("").equalsIgnoreCase( trackingName ) )
        {
            return 25;
        }
        if ( StringDecoder.decode("").equalsIgnoreCase( trackingName ) )
        {
            return 50;
        }
        if ( StringDecoder.decode("").equalsIgnoreCase( trackingName ) )
        {
            return 75;
        }
        if ( StringDecoder.decode("").equalsIgnoreCase( trackingName ) )
        {
            return vastAd != null ? vastAd.getCompletionPercent() : 95;
        }
        return PERCENT_NONE;
    }

    public String getTrackingName()
    {
        return trackingName;
    }

    /**
     * True when either active condition is met. Example: percent 25 with percentViewed 30 fires.
     * An event with offsetSeconds and percent both at -1 never fires.
     */
    public boolean isTriggered(final long videoTimeMillis, final int percentViewed)
    {
        final boolean isOffsetActive = offsetSeconds >= 0;
        final boolean isPastOffset = videoTimeMillis >= offsetSeconds;

        final boolean isPercentageActive = percent >= 0;

        return ( isOffsetActive && isPastOffset ) || ( isPercentageActive && percentViewed >= percent );
    }
}
