/*
 * Builds the JSON for an ad object of one format. The constructor derives an ad size and ad type
 * from the format, and a(JSONObject) wraps a body from the subclass's a() together with them.
 * Request parameters and request body each start from a shallowCopy of a lazily built static
 * template. They then merge an object deserialized from a string server parameter and add their
 * own fields. The request body also nests a structure built from an AdRequestConfig out of signal,
 * metadata and tracking entries.
 */
package com.applovin.impl.mediation.b;

import com.applovin.impl.sdk.p_2;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdType;

import org.json.JSONArray;
import org.json.JSONObject;

import static com.applovin.impl.sdk.utils.JsonUtils.deserialize;
import static com.applovin.impl.sdk.utils.JsonUtils.putAll;
import static com.applovin.impl.sdk.utils.JsonUtils.putBoolean;
import static com.applovin.impl.sdk.utils.JsonUtils.putInt;
import static com.applovin.impl.sdk.utils.JsonUtils.putJSONObject;
import static com.applovin.impl.sdk.utils.JsonUtils.putJsonArray;
import static com.applovin.impl.sdk.utils.JsonUtils.putString;
import static com.applovin.impl.sdk.utils.JsonUtils.shallowCopy;
import static com.applovin.impl.sdk.utils.StringUtils.isValidString;
import static strings.StringDecoder.decode;

/**
 * Base task that builds the request and response JSON for an ad object of a given format.
 */
public abstract class d_2 extends com.applovin.impl.sdk.e.a_2
{
    /**
     * The ad object passed in by the caller; subclasses read their values from it.
     */
    protected final JSONObject a;
    protected final MaxAdapterResponseParameters b;
    protected final MaxAdFormat c;
    protected final p_2 d;
    /**
     * Placed into the wrapped response by a(JSONObject); the base class never assigns it, and the
     * subclass b_2 sets it from the ad object before wrapping.
     */
    protected String e;
    /**
     * Derived once from the format in the constructor; used only when wrapping a response.
     */
    private final AppLovinAdSize l;
    private final AppLovinAdType m;
    /**
     * Static caches for the templates from b(), c() and h(): filled on the first call and returned
     * on every later call, so all instances in the process share them.
     */
    private static JSONObject i;
    private static JSONObject j;
    private static JSONObject k;

    public d_2(String taskName,
               final JSONObject adObject,
               final MaxAdapterResponseParameters parameters,
               final MaxAdFormat adFormat,
               final p_2 sdk) {
        super(taskName, sdk);
        this.a = adObject;
        this.b = parameters;
        this.c = adFormat;
        this.d = sdk;
        // Both conversions throw IllegalArgumentException for formats they do not handle, so an
        // unsupported format fails here, at construction, not later when a body is built.
        this.l = a(adFormat);
        this.m = b(adFormat);
    }

    // Built once and shared by all instances
    private JSONObject b()
    {
        // On a later call the cached object is returned as is, so the values below are fixed after
        // the first build.
        final JSONObject cachedParams = i;
        if ( cachedParams != null )
        {
            return cachedParams;
        }

        final JSONObject json = new JSONObject();
        putInt( json, decode(""), 0 );
        putString( json, decode(""), decode("") );
        putString( json, decode(""), decode("") );
        putBoolean( json, decode(""), true);
        putBoolean( json, decode(""), false );
        putBoolean( json, decode(""), true );
        putString( json, decode(""), decode("") );
        putBoolean( json, decode(""), true);
        // Both this template and the one from c() get the object from h().
        putJSONObject( json, decode(""), h() );

        i = json;

        return json;
    }

    // Built once and shared by all instances
    private JSONObject c()
    {
        final JSONObject cachedParams = j;
        if ( cachedParams != null )
        {
            return cachedParams;
        }

        // The smaller template, used only by the request-body path in a(AdRequestConfig).
        final JSONObject json = new JSONObject();

        putInt( json, decode(""), 0 );
        putBoolean( json, decode(""), true );
        putString( json, decode(""), decode("") );

        putJSONObject( json, decode(""), h() );

        j = json;

        return json;
    }

    private JSONObject d(final com.applovin.impl.mediation.request.AdRequestConfig config)
    {
        final JSONObject json = new JSONObject();

        putString( json, decode(""), config.getSignature() );
        putJsonArray( json, decode(""), config.getNetworkConfigs() );

        return json;
    }

    /**
     * Tracking entries always come before click entries, and each entry's second integer tells
     * them apart: 1 for tracking, 2 for click. With two tracking URLs and one click URL the array
     * holds three entries, and only the last has 2. Empty lists give an empty array.
     */
    private JSONArray e(final com.applovin.impl.mediation.request.AdRequestConfig config)
    {
        final JSONArray json = new JSONArray();

        for ( final String impressionUrl : config.getTrackingUrls() )
        {
            final JSONObject impressionObj = new JSONObject();
            putString( impressionObj, decode(""), impressionUrl );
            putInt( impressionObj, decode(""), 1 );
            putInt( impressionObj, decode(""), 1 );
            json.put( impressionObj );
        }

        for ( final String clickUrl : config.getClickUrls() )
        {
            final JSONObject clickObj = new JSONObject();
            putString( clickObj, decode(""), clickUrl );
            putInt( clickObj, decode(""), 1 );
            putInt( clickObj, decode(""), 2 );
            json.put( clickObj );
        }

        return json;
    }

    private static JSONObject h()
    {
        final JSONObject cachedParams = k;
        if ( cachedParams != null )
        {
            return cachedParams;
        }

        final JSONObject json = new JSONObject();

        putBoolean( json, decode(""), true );

        k = json;

        return json;
    }

    /**
     * Wraps the response object together with the ad size, ad type and placement.
     *
     * @param responseObj The response object to wrap.
     * @return The wrapped response object.
     */
    protected JSONObject a( final JSONObject responseObj )
    {
        final JSONObject adObj = new JSONObject();
        putString( adObj, decode(""), l.toString() );
        putString( adObj, decode(""), m.toString() );
        putString( adObj, decode(""), e );
        // The status is always 200 here, whatever the response holds.
        putInt( adObj, decode(""), 200 );

        // The array always holds exactly one element: the given response object.
        JSONArray bodies = new JSONArray();
        bodies.put( responseObj );
        putJsonArray( adObj, decode(""), bodies );

        return adObj;
    }

    /**
     * Always emits three signal entries in a fixed order, with type codes 1, 8 and 4, for the ad
     * unit id, the placement id and the ad markup.
     */
    private JSONArray c(final com.applovin.impl.mediation.request.AdRequestConfig config)
    {
        final JSONArray signals = new JSONArray();

        final JSONObject zoneInfo = new JSONObject();
        putInt( zoneInfo, decode(""), 1 );
        final JSONObject zoneSignal = new JSONObject();
        putString( zoneSignal, decode(""), config.getAdUnitId() );
        putJSONObject( zoneInfo, decode(""), zoneSignal );

        signals.put( zoneInfo );

        final JSONObject placementInfo = new JSONObject();
        putInt( placementInfo, decode(""), 8 );
        final JSONObject placementSignal = new JSONObject();
        putString( placementSignal, decode(""), config.getPlacementId() );
        putJSONObject( placementInfo, decode(""), placementSignal );

        signals.put( placementInfo );

        final JSONObject adMarkupInfo = new JSONObject();
        putInt( adMarkupInfo, decode(""), 4 );
        final JSONObject adMarkupSignal = new JSONObject();
        putString( adMarkupSignal, decode(""), config.getAdMarkup() );
        putJSONObject( adMarkupInfo, decode(""), adMarkupSignal );

        signals.put( adMarkupInfo );

        // A fourth entry with type code 2 is added only when the custom data passes isValidString.
        // It also carries the timeout and retry count, so those two values are dropped whenever
        // custom data is absent.
        if ( isValidString(config.getCustomData()) )
        {
            final JSONObject customDataInfo = new JSONObject();
            putInt( customDataInfo, decode(""), 2 );
            final JSONObject dynamicSignal = new JSONObject();
            putString( dynamicSignal, decode(""), config.getCustomData() );
            putInt( dynamicSignal, decode(""), config.getTimeoutMillis() );
            putInt( dynamicSignal, decode(""), config.getMaxRetries() );
            putJSONObject( customDataInfo, decode(""), dynamicSignal );

            signals.put( customDataInfo );

        }

        return signals;
    }

    /**
     * Builds the request parameters from the shared common parameters, the server parameters
     * and the given values.
     *
     * @param token        The token to put into the parameters.
     * @param bidderParams The first object to put into the parameters.
     * @param bidderTokens The second object to put into the parameters.
     * @return The request parameters.
     */
    protected JSONObject a(final String token,
                           final JSONObject bidderParams,
                           final JSONObject bidderTokens) {
        // Order of steps: first the shared template, then the merged server parameters, then the
        // token and the two objects. The last three are therefore written after everything else.
        final JSONObject requestParams = shallowCopy( b() );

        final String serverParamsStr = b.getServerParameters()
                .getString( decode("") );
        final JSONObject serverParams = deserialize( serverParamsStr );
        putAll( requestParams, serverParams );

        putString( requestParams, decode(""), token );
        putJSONObject( requestParams, decode(""), bidderParams );
        putJSONObject( requestParams, decode(""), bidderTokens );

        return requestParams;
    }

    /**
     * Nests the config in three levels: the signals, metadata, tracking entries and partner id go
     * into one object. That object is wrapped under a single key. The outer object holds that
     * wrapper and the partner id again, so the partner id appears at two levels.
     */
    private JSONObject b(final com.applovin.impl.mediation.request.AdRequestConfig config)
    {
        final JSONObject json = new JSONObject();

        final JSONArray customItems = c( config );
        putJsonArray( json, decode(""), customItems );

        final JSONObject metadata = d( config );
        putJSONObject(  json, decode(""), metadata );

        final JSONArray networkEntries = e( config );
        putJsonArray( json, decode(""), networkEntries );

        putString( json, decode(""), config.getPartnerId() );

        final JSONObject adNetwork = new JSONObject();
        putJSONObject( adNetwork, decode(""), json );

        final JSONObject adNetworkObj = new JSONObject();
        putString( adNetworkObj, decode(""), config.getPartnerId() );
        putJSONObject( adNetworkObj, decode(""), adNetwork );

        return adNetworkObj;
    }

    /**
     * Builds the request body for the given configuration.
     *
     * @param config The configuration for the ad request.
     * @return  The request body.
     */
    protected JSONObject a( final com.applovin.impl.mediation.request.AdRequestConfig config )
    {
        // The same pattern as a(String, JSONObject, JSONObject), but starting from the c()
        // template and ending with the nested config object from b(AdRequestConfig).
        final JSONObject requestBody = shallowCopy( c() );

        final String serverParamsStr = b.getServerParameters()
                .getString( decode("") );
        final JSONObject serverParams = deserialize( serverParamsStr );
        putAll( requestBody, serverParams );

        final JSONObject adPayload = b( config );
        putJSONObject( requestBody, decode(""), adPayload );

        return requestBody;
    }

    /**
     * Converts {@link MaxAdFormat} to {@link AppLovinAdSize}.
     *
     * @param format The ad format to convert.
     * @return The corresponding {@link AppLovinAdSize}.
     */
    private static AppLovinAdSize a(final MaxAdFormat format) {
        // The fullscreen check comes first, so every fullscreen format, rewarded ones included,
        // maps to INTERSTITIAL. Only non-fullscreen formats reach the size checks below.
        if ( format.isFullscreenAd() )
        {
            return AppLovinAdSize.INTERSTITIAL;
        }
        else if ( MaxAdFormat.BANNER == format )
        {
            return AppLovinAdSize.BANNER;
        }
        else if ( MaxAdFormat.LEADER == format )
        {
            return AppLovinAdSize.LEADER;
        }
        else if ( MaxAdFormat.MREC == format )
        {
            return AppLovinAdSize.MREC;
        }
        else if ( MaxAdFormat.NATIVE == format )
        {
            return AppLovinAdSize.NATIVE;
        }
        else
        {
            // Any other non-fullscreen format throws, and the message holds the format's string
            // form.
            throw new IllegalArgumentException( decode("") + format );
        }
    }

    /**
     * Converts {@link MaxAdFormat} to {@link AppLovinAdType}.
     *
     * @param format The ad format to convert.
     * @return The corresponding {@link AppLovinAdType}.
     */
    private static AppLovinAdType b(final MaxAdFormat format) {
        // Every ad-view format, plus INTERSTITIAL, maps to REGULAR before the remaining cases are
        // tested. For example, BANNER stops here, while REWARDED falls through to INCENTIVIZED.
        if ( format.isAdViewAd() || MaxAdFormat.INTERSTITIAL == format )
        {
            return AppLovinAdType.REGULAR;
        }
        else if ( MaxAdFormat.NATIVE == format )
        {
            return AppLovinAdType.NATIVE;
        }
        else if ( MaxAdFormat.REWARDED == format )
        {
            return AppLovinAdType.INCENTIVIZED;
        }
        else if ( MaxAdFormat.REWARDED_INTERSTITIAL == format )
        {
            return AppLovinAdType.AUTO_INCENTIVIZED;
        }
        else if ( MaxAdFormat.APP_OPEN == format )
        {
            return AppLovinAdType.APP_OPEN;
        }
        else
        {
            // Any format not matched above throws here, so the constructor can fail even when the
            // size conversion succeeded.
            throw new IllegalArgumentException( decode("") + format );
        }
    }

    /**
     * Builds the response body.
     *
     * @return The response body.
     */
    protected abstract JSONObject a();
}
