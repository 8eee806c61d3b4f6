/*
 * Builds, collects and fires tracking postbacks for ad elements read through Worker trees. The
 * collect and parse methods turn Worker nodes into TrackingEvent sets through TrackingEvent.parse,
 * either grouped by event name or flat. fireTrackers then expands each event's URL template with
 * buildTrackingUrl and hands the result to the SDK postback service. failAdLoad joins these steps
 * for load failures. Every URL build shares the static DATE_FORMAT and random fields, and the
 * has-methods are simple presence checks on ad structure.
 */
package com.applovin.impl.tracking;

import android.net.Uri;
import android.webkit.URLUtil;

import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.network.PostbackRequestBuilder;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.utils.Worker;
import com.applovin.impl.sdk.Logger2;
import com.applovin.sdk.AppLovinAdLoadListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import strings.StringDecoder;

public class TrackingUtils
{
    /**
     * Shared formatter for the timestamp placeholder. Locale.US keeps its output fixed across
     * devices, and formatNow resets its time zone on every call.
     */
    private static final DateFormat DATE_FORMAT = new SimpleDateFormat( StringDecoder.decode(""), Locale.US );
    /**
     * Seeded from the clock once per class load; only randomCacheBuster reads it.
     */
    private static final Random random = new Random( System.currentTimeMillis() );


    /**
     * Reports errorCodeToFailWith to the listener first, then fires every tracker gathered from
     * each child of vastAd with errorCode filled in. A null vastAd gives a null set, which
     * fireTrackers treats as nothing to send.
     */
    public static void failAdLoad(final AdEventContext vastAd, final AppLovinAdLoadListener adLoadListener, final ErrorCode errorCode, final int errorCodeToFailWith, final SdkCore sdk)
    {
        if ( sdk == null )
        {
            throw new IllegalArgumentException( StringDecoder.decode("") );
        }

        if ( adLoadListener != null )
        {
            adLoadListener.failedToReceiveAd( errorCodeToFailWith );
        }

        final Set<TrackingEvent> errorTrackers = TrackingUtils.collectAllTrackers( vastAd, sdk );
        TrackingUtils.fireTrackers( errorTrackers, errorCode, sdk );

    }

    public static boolean hasVideoFiles(final VastAd vastAd)
    {
        if ( vastAd == null )
        {
            return false;
        }

        // True only when video info exists and its media file list is non-null and non-empty.
        final VastVideoInfo videoInfo = vastAd.getVideoInfo();
        boolean hasVideoFiles = false;

        if ( videoInfo != null )
        {
            final List<VastCompanion> videoList = videoInfo.getMediaFiles();
            if ( videoList != null && !videoList.isEmpty() )
            {
                hasVideoFiles = true;
            }
        }

        return hasVideoFiles;
    }

    public static boolean hasCompanionResource(final VastAd vastAd)
    {
        if ( vastAd == null )
        {
            return false;
        }

        final VastMediaFile vastCompanionFromFile = vastAd.getCompanion();
        boolean hasCompanionResource = false;

        if ( vastCompanionFromFile != null )
        {
            final VastMediaFile2 vastMediaFile = vastCompanionFromFile.getMediaInfo();
            // Either a resource object or inline content that passes isValidString counts as a
            // companion resource.
            if ( vastMediaFile != null && ( vastMediaFile.getResource() != null || StringUtils.isValidString( vastMediaFile.getResourceContent() ) ) )
            {
                hasCompanionResource = true;
            }
        }

        return hasCompanionResource;
    }

    /**
     * Returns NO_MEDIA when the ad has neither media files nor a companion resource, which
     * includes a null ad; null means no error was found.
     */
    public static ErrorCode resolveErrorCode(final VastAd vastAd)
    {
        if ( !TrackingUtils.hasVideoFiles( vastAd ) && !TrackingUtils.hasCompanionResource( vastAd ) )
        {
            return ErrorCode.NO_MEDIA;
        }

        return null;
    }

    private static String formatNow()
    {
        final DateFormat format = DATE_FORMAT;
        format.setTimeZone( TimeZone.getDefault() );

        return format.format( new Date() );
    }

    public static boolean hasNestedElement(final Worker parentElement)
    {
        if ( parentElement == null )
        {
            throw new IllegalArgumentException( StringDecoder.decode("") );
        }

        return parentElement.findChild( StringDecoder.decode("") ) != null;
    }

    /**
     * Fills placeholders in urlTemplate and returns a Uri. It returns null when the template fails
     * URLUtil.isValidUrl or any step throws, and callers skip a null result. Each call draws a
     * fresh random value and timestamp.
     */
    public static Uri buildTrackingUrl(final String urlTemplate, final long offsetMillis, final Uri videoUri, final ErrorCode errorCode, final SdkCore sdk)
    {
        // Validate the URL
        if ( !URLUtil.isValidUrl( urlTemplate ) )
        {
            sdk.getLogger();

            if ( Logger2.isEnabled() )
            {
                sdk.getLogger().logWarning( StringDecoder.decode(""), StringDecoder.decode("") );
            }
            return null;
        }

        try
        {
            // Both error-code placeholders get the same numeric code. A null errorCode throws
            // here, and the catch below turns that into null.
            final String replaceVast3ErrorCode = Integer.toString( errorCode.getCode() );
            String urlString = urlTemplate.replace( StringDecoder.decode(""), replaceVast3ErrorCode )
                                          .replace( StringDecoder.decode(""), replaceVast3ErrorCode );

            // A negative offset, such as the -1 passed by the three-argument fireTrackers, leaves
            // the offset placeholder in the URL unchanged.
            if ( offsetMillis >= 0 )
            {
                final String videoOffset = formatOffset( offsetMillis );
                urlString = urlString.replace( StringDecoder.decode(""), videoOffset );
            }

            // Likewise, a null videoUri leaves its placeholder unchanged.
            if ( videoUri != null )
            {
                urlString = urlString.replace( StringDecoder.decode(""), videoUri.toString() );
            }

            urlString = urlString.replace( StringDecoder.decode(""), TrackingUtils.randomCacheBuster() );
            urlString = urlString.replace( StringDecoder.decode(""), TrackingUtils.formatNow() );

            return Uri.parse( urlString );
        }
        catch ( Throwable e )
        {

            sdk.getLogger();

            if ( Logger2.isEnabled() )
            {

                sdk.getLogger().logMessage( StringDecoder.decode(""), StringDecoder.decode("") + urlTemplate, e );

            }

        }

        return null;
    }


    /**
     * Splits a positive count into hours, minutes and seconds, taking minutes and seconds modulo
     * 60. Example: 3725 gives 1 hour, 62 % 60 = 2 minutes and 3725 % 60 = 5 seconds. Zero or a
     * negative value returns a fixed decoded string instead.
     */
    private static String formatOffset(final long offsetMillis)
    {
        if ( offsetMillis > 0 )
        {
            // Convert seconds to HH:MM:SS
            final long hours = TimeUnit.SECONDS.toHours( offsetMillis );
            final long minutes = TimeUnit.SECONDS.toMinutes( offsetMillis ) % TimeUnit.MINUTES.toSeconds( 1 );
            final long seconds = offsetMillis % TimeUnit.MINUTES.toSeconds( 1 );

            return String.format( Locale.US, StringDecoder.decode(""), hours, minutes, seconds );
        }

        return StringDecoder.decode("");
    }

    private static String randomCacheBuster()
    {
        // nextInt(89999999) gives 0 to 89999998, so the result runs from 10000000 to 99999998 and
        // always has eight digits.
        return Integer.toString( random.nextInt( 89999999 ) + 10000000 );
    }

    /**
     * Builds each tracker's URL and sends it as a postback. A tracker whose URL cannot be built is
     * skipped, and a null or empty set sends nothing. Sends follow the set's iteration order.
     */
    public static void fireTrackers(final Set<TrackingEvent> trackers, final long videoTimeMillis, final Uri videoUri, final ErrorCode errorCode, final SdkCore sdk)
    {

        if ( sdk == null )
        {
            throw new IllegalArgumentException( StringDecoder.decode("") );
        }

        if ( trackers == null || trackers.isEmpty() )
        {
            return;
        }

        for ( final TrackingEvent tracker : trackers )
        {
            final String urlTemplate = tracker.getUrl();

            final Uri trackingUrl = buildTrackingUrl( urlTemplate, videoTimeMillis, videoUri, errorCode, sdk );

            if ( trackingUrl != null )
            {
                sdk.getPostbackService().dispatchPostbackRequest( PostbackRequestBuilder.newBuilder()
                                                    .setUrl( trackingUrl.toString() )
                                                    .setFlag( false )
                                                    .build()
                        , false );
            }
        }
    }

    public static void fireTrackers(final Set<TrackingEvent> trackers, final ErrorCode errorCode, final SdkCore sdk)
    {
        // -1 and null leave the offset and video placeholders untouched.
        TrackingUtils.fireTrackers( trackers, -1L, null, errorCode, sdk );
    }


    public static void fireTrackers(final Set<TrackingEvent> trackers, final SdkCore sdk)
    {

        // Fills the error-code placeholders with ErrorCode.UNSPECIFIED.
        TrackingUtils.fireTrackers( trackers, ErrorCode.UNSPECIFIED, sdk );


    }

    /**
     * Returns defaultValue when the tag is missing or its text fails isValidString; parent must
     * not be null.
     */
    public static String getChildText(Worker parent, String tag, String defaultValue)
    {
        String value = defaultValue;
        Worker wrapper = parent.getChild( tag );
        if ( wrapper != null )
        {
            String tmpValue = wrapper.getText();
            if ( StringUtils.isValidString( tmpValue ) )
            {
                value = tmpValue;
            }
        }
        return value;
    }


    /**
     * Groups parsed trackers into the caller's map, keyed by each node's event attribute, and
     * creates a HashSet for each new key. A null parentNode or map is logged and ignored. A
     * missing container child leaves the map unchanged.
     */
    public static void collectTrackers(final Worker parentNode, final Map<String, Set<TrackingEvent>> trackers, final AdEventContext vastAd, final SdkCore sdk)
    {
        if ( sdk == null )
        {
            throw new IllegalArgumentException( StringDecoder.decode("") );
        }

        if ( parentNode == null )
        {

            sdk.getLogger();

            if ( Logger2.isEnabled() )
            {

                sdk.getLogger().logWarning( StringDecoder.decode(""), StringDecoder.decode("") );

            }

            return;
        }

        if ( trackers == null )
        {
            {

                sdk.getLogger();

                if ( Logger2.isEnabled() )
                {

                    sdk.getLogger().logWarning( StringDecoder.decode(""), StringDecoder.decode("") );

                }

            }

            return;
        }


        final Worker trackingXmlParent = parentNode.getChild( StringDecoder.decode("") );
        if ( trackingXmlParent != null )
        {
            final List<Worker> trackingNodes = trackingXmlParent.getChildren( StringDecoder.decode("") );
            if ( trackingNodes != null )
            {
                // Iterate over the child nodes and extract trackers from them
                for ( final Worker node : trackingNodes )
                {
                    final String event = node.getAttributes().get( StringDecoder.decode("") );
                    // A node without a valid event attribute is logged and skipped without being
                    // parsed.
                    if ( StringUtils.isValidString( event ) )
                    {
                        final TrackingEvent tracker = TrackingEvent.parse( node, vastAd, sdk );

                        if ( tracker != null )
                        {
                            // Merge the trackers by event
                            Set<TrackingEvent> currentTrackers = trackers.get( event );
                            if ( currentTrackers != null )
                            {
                                // HashSet.add relies on TrackingEvent.equals, so an identical
                                // tracker under the same event is kept only once.
                                currentTrackers.add( tracker );
                            }
                            else
                            {
                                currentTrackers = new HashSet<TrackingEvent>();
                                currentTrackers.add( tracker );
                                trackers.put( event, currentTrackers );
                            }
                        }
                    }
                    else
                    {
                        {

                            sdk.getLogger();

                            if ( Logger2.isEnabled() )
                            {

                                sdk.getLogger().logWarning( StringDecoder.decode(""), StringDecoder.decode("") + node );

                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Adds every element that parses to one flat set, with no event grouping and no
     * event-attribute check; elements that fail to parse are dropped by the null check. A null
     * events list or trackers set is logged and nothing is added.
     */
    public static void parseTrackers(List<Worker> events, Set<TrackingEvent> trackers, AdEventContext ad, SdkCore sdk)
    {
        if ( sdk == null )
        {
            throw new IllegalArgumentException( StringDecoder.decode("") );
        }

        if ( events == null )
        {

            sdk.getLogger();
            if ( Logger2.isEnabled() )
            {
                sdk.getLogger().logWarning( StringDecoder.decode(""), StringDecoder.decode("") );

            }
            return;
        }

        if ( trackers == null )
        {

            sdk.getLogger();
            if ( Logger2.isEnabled() )
            {
                sdk.getLogger().logWarning( StringDecoder.decode(""), StringDecoder.decode("") );

            }
            return;
        }

        for ( Worker event : events )
        {
            TrackingEvent tracker = TrackingEvent.parse( event, ad, sdk );
            if ( tracker != null )
            {
                trackers.add( tracker );
            }
        }
    }

    /**
     * Requires a non-null element and reports only whether findChild finds the decoded tag.
     */
    public static boolean hasChildElement(final Worker vastWrapper)
    {

        if ( vastWrapper == null )
        {
            throw new IllegalArgumentException( StringDecoder.decode("") );
        }

        return vastWrapper.findChild( StringDecoder.decode("") ) != null;
    }

    /**
     * Reads only the last element of the ad's child list; an empty list or a missing child yields
     * null.
     */
    public static String getLastMediaUrl(final AdEventContext vastAd)
    {
        if ( vastAd == null )
        {
            throw new IllegalArgumentException( StringDecoder.decode("") );
        }

        final List<Worker> vastXmlHierarchy = vastAd.getChildren();
        final int size = vastAd.getChildren().size();
        if ( size > 0 )
        {
            final Worker mediaFileRoot = vastXmlHierarchy.get( size - 1 ).findChild( StringDecoder.decode("") );
            if ( mediaFileRoot != null )
            {
                return mediaFileRoot.getText();
            }
        }

        return null;
    }

    /**
     * For each child element, looks for one tag and falls back to a second. Tracker elements are
     * read from whichever is found, or from the child itself when neither is. All results go into
     * one HashSet sized to the child count, so duplicates across children collapse.
     */
    private static Set<TrackingEvent> collectAllTrackers(final AdEventContext vastAd, final SdkCore sdk)
    {
        if ( vastAd == null )
        {
            return null;
        }

        final List<Worker> vastXmlList = vastAd.getChildren();
        Set<TrackingEvent> errorUrls = new HashSet<TrackingEvent>( vastXmlList.size() );

        for ( final Worker vastElem : vastXmlList )
        {
            // Look up the first matching child element
            Worker wrapperElement = vastElem.findChild( StringDecoder.decode("") );

            if ( wrapperElement == null )
            {
                // Fall back to the second matching child element
                wrapperElement = vastElem.findChild( StringDecoder.decode("") );
            }

            if ( wrapperElement != null )
            {
                errorUrls = TrackingUtils.addTrackers( errorUrls, wrapperElement.getChildren( StringDecoder.decode("") ), vastAd, sdk );
            }
            else
            {
                // Otherwise read the trackers directly from the element
                errorUrls = TrackingUtils.addTrackers( errorUrls, vastElem.getChildren( StringDecoder.decode("") ), vastAd, sdk );
            }
        }

        {

            sdk.getLogger();

            if ( Logger2.isEnabled() )
            {

                sdk.getLogger().logMessage( StringDecoder.decode(""), StringDecoder.decode("") + errorUrls.size() + StringDecoder.decode("") + errorUrls );

            }

        }

        return errorUrls;
    }

    /**
     * Adds to and returns the same set it was given; a null element list leaves it unchanged.
     */
    private static Set<TrackingEvent> addTrackers(final Set<TrackingEvent> trackers, final List<Worker> trackerElems, final AdEventContext vastAd, final SdkCore sdk)
    {
        if ( trackerElems != null )
        {
            for ( final Worker trackerElem : trackerElems )
            {
                final TrackingEvent errorTracker = TrackingEvent.parse( trackerElem, vastAd, sdk );

                if ( errorTracker != null )
                {
                    trackers.add( errorTracker );
                }
            }
        }

        return trackers;
    }
}
