/*
 * Builds and sends the ad-load request for one ad unit, then passes a successful response to a
 * waterfall task. run() updates event counters, assembles the JSON body through h(), adds
 * per-request headers and schedules a u_2 network task configured from settings. A 200 response
 * gets two timing values added, is passed through several response processors and starts either
 * MediatedWaterfallTask or WaterfallLoadTask2, chosen by a setting. Any other outcome is mapped to
 * a MaxErrorImpl that k_2 delivers to the listener.
 */
package com.applovin.impl.mediation.c;

import android.content.Context;

import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.impl.sdk.e.u_2;
import com.applovin.impl.sdk.p_2;
import com.applovin.impl.sdk.utils.CollectionUtils;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.utils.Utils;
import com.applovin.impl.sdk.utils.i_2;
import com.applovin.impl.sdk.utils.k_2;
import com.applovin.impl.sdk.y_2;
import com.applovin.mediation.MaxAdFormat;

import java.net.HttpURLConnection;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

public class c_2 extends com.applovin.impl.sdk.e.a_2
{
    private final String adUnitId;
    private final MaxAdFormat adFormat;
    private final Map<String, Object> customParameters;
    private final Map<String, Object> customPayload;
    private final Map<String, Object> extraParameters;
    private final JSONArray adSignals;
    private final Context context;
    private final com.applovin.mediation.MaxAdListener adListener;

    public c_2(String adUnitIdentifier, MaxAdFormat adFormat, Map<String, Object> customParameters, Map<String, Object> customPayload, Map<String, Object> extraParameters, JSONArray adSignals, Context context, p_2 sdk, com.applovin.mediation.MaxAdListener adListener) {
        // The task name carries the ad unit id, which tells concurrent loads apart.
        super(StringDecoder.decode("") + adUnitIdentifier, sdk);
        this.adUnitId = adUnitIdentifier;
        this.adFormat = adFormat;
        this.customParameters = customParameters;
        this.customPayload = customPayload;
        this.extraParameters = extraParameters;
        this.adSignals = adSignals;
        this.context = context;
        this.adListener = adListener;

    }

    private String b() {
        return com.applovin.impl.mediation.d.b_2.b( f );
    }

    private Map<String, String> c() {
        // Two tracking values, the ad unit id and the format label, are passed to the request
        // builder.
        final Map<String, String> trackingParams = CollectionUtils.map( 2 );
        trackingParams.put(StringDecoder.decode(""), adUnitId );
        trackingParams.put(StringDecoder.decode(""), adFormat.getLabel() );
        return trackingParams;
    }
    //Add the signals to the JSON
    private void d(final JSONObject postBody) throws JSONException {
        // When adSignals is null the key is left out of the body entirely.
        if ( adSignals != null )
        {
            postBody.put(StringDecoder.decode(""), adSignals );
        }
    }

    private void e(final JSONObject postBody) throws JSONException
    {
        final JSONObject adInfo = new JSONObject();
        adInfo.put(StringDecoder.decode(""), adUnitId );
        adInfo.put(StringDecoder.decode(""), adFormat.getLabel() );

        final Map<String, Object> customData = CollectionUtils.map( customPayload );

        // If f.at() holds a previously failed ad for this unit, its X() value and network name are
        // added to the custom data sent with the ad info.
        final com.applovin.impl.mediation.a.a_2 previouslyFailedAd = f.at().a( adUnitId );
        if ( previouslyFailedAd != null )
        {
            customData.put(StringDecoder.decode(""), previouslyFailedAd.X() );
            customData.put(StringDecoder.decode(""), previouslyFailedAd.getNetworkName() );
        }

        adInfo.put(StringDecoder.decode(""), CollectionUtils.toJson( customData ) );

        postBody.put(StringDecoder.decode(""), adInfo );
    }

    private void f(final JSONObject postBody)
    {
        // The custom data is fetched and reset on every request, but it is merged into the body
        // only when the app is a DSP demo app; otherwise it is discarded.
        final JSONObject customPostBodyData = f.ap().getAndResetCustomPostBodyData();

        if ( customPostBodyData != null && Utils.isDspDemoApp( p_2.y() ) )
        {
            JsonUtils.putAll(postBody, customPostBodyData );
        }
    }

    private void g(final JSONObject postBody)
    {
        final JSONObject extraParameters = new JSONObject( f.C().getExtraParameters() );
        JsonUtils.putObject(postBody, StringDecoder.decode(""), extraParameters );
    }

    private JSONObject h() throws JSONException {
        final Map<String, Object> requestBody;
        // The base parameters come from S() when it exists, and from R() otherwise.
        if ( f.S() != null )
        {
            requestBody = f.S().a(null, false, true);
        }
        else
        {
            requestBody = f.R().a(null, false,  true);
        }

        // extraParameters overwrite base keys with the same names. The section methods then run in
        // a fixed order, and a later put replaces an earlier key with the same name, so the custom
        // data merged by f() can override the earlier sections.
        requestBody.putAll( extraParameters );
        final JSONObject jsonBody = new JSONObject( requestBody );

        e(jsonBody);
        d(jsonBody);
        c(jsonBody);
        f( jsonBody );
        g( jsonBody );

        return jsonBody;
    }

    @Override
    public void run() {

        if ( y_2.a() ) h.b( g, StringDecoder.decode("") + adUnitId + StringDecoder.decode("") + adFormat );
        // A VPN connection is only logged and does not stop the request.
        if ( f.a( com.applovin.impl.sdk.c.b_2.dZ ) && Utils.isVPNConnected() && y_2.a() )
        {
            h.b( g, StringDecoder.decode("") );
        }

        final com.applovin.impl.sdk.state.EventCounter eventCounter = f.P();
        // EVENT_16 counts load requests. EVENT_04 is set to the current time on the first request,
        // so the reset window checked in a(EventCounter) starts there.
        eventCounter.incrementCounter( com.applovin.impl.sdk.state.EventType.EVENT_16 );
        final com.applovin.impl.sdk.state.EventType timestampKey = com.applovin.impl.sdk.state.EventType.EVENT_04;
        if ( eventCounter.getCounter( timestampKey ) == 0L )
        {
            eventCounter.setCounter( timestampKey, System.currentTimeMillis() );
        }
        try
        {
            final JSONObject requestBody = h();

            final Map<String, String> headers = CollectionUtils.map();
            // A fresh random UUID is sent as a header with each request.
            headers.put(StringDecoder.decode(""), UUID.randomUUID().toString() );

            if ( !f.a( com.applovin.impl.sdk.c.b_2.fa ) )
                headers.put(StringDecoder.decode(""), f.B() );

            if ( f.av().a() )
                headers.put(StringDecoder.decode(""), StringDecoder.decode("") );

            final String advertisingId = f.av().c();
            // The advertising id header is sent only for a valid id. One extra fixed header is
            // added when av().a() is false, and the id is sent again under a second header when
            // av().b() is true.
            if ( StringUtils.isValidString( advertisingId ) )
            {
                headers.put(StringDecoder.decode(""), advertisingId );

                if ( !f.av().a() )
                {
                    headers.put(StringDecoder.decode(""), StringDecoder.decode("") );
                }

                if ( f.av().b() )
                {
                    headers.put(StringDecoder.decode(""), advertisingId );
                }
            }

            // Checks the reset window before the request is sent.
            a( eventCounter );

            final com.applovin.impl.sdk.network.c_2.a_2 requestBuilder = (com.applovin.impl.sdk.network.c_2.a_2) com.applovin.impl.sdk.network.c_2.a( f )
                    .b(StringDecoder.decode(""))
                    .b( c() )
                    .a( a() )
                    .c(b())
                    .a( headers )
                    .a( requestBody )
                    .d(f.a( com.applovin.impl.sdk.c.a_2.aa ).booleanValue());

            // Cast selects the overload taking an Object
            final com.applovin.impl.sdk.network.c_2 httpRequest = requestBuilder.a( (Object) new JSONObject() )
                    .b( f.a( com.applovin.impl.sdk.c.a_2.f ).intValue() )
                    .a( f.a( com.applovin.impl.sdk.c.b_2.di ).intValue() )
                    .c( f.a( com.applovin.impl.sdk.c.a_2.e ).intValue() )
                    .a();

            // A 200 status is the only success. Any other status, including other 2xx codes, goes
            // to the error path with a null message.
            final u_2<JSONObject> requestTask = new u_2<JSONObject>(httpRequest, f )
            {
                @Override
                public void a( final JSONObject response, final int statusCode )
                {
                    if ( statusCode == HttpURLConnection.HTTP_OK )
                    {
                        JsonUtils.putLong(response, StringDecoder.decode(""), e.a());
                        JsonUtils.putLong(response, StringDecoder.decode(""), e.b());

                        c_2.this.a( response );
                    }
                    else
                    {
                        c_2.this.a( statusCode, null );
                    }
                }

                @Override
                public void a( final int errorCode, final String errorMessage, final JSONObject errorResponse )
                {
                    c_2.this.a( errorCode, errorMessage );
                }
            };
            requestTask.a( com.applovin.impl.sdk.c.a_2.c );
            requestTask.b( com.applovin.impl.sdk.c.a_2.d );
            f.M().a( requestTask );
        }
        catch ( Throwable th )
        {
            if ( y_2.a() ) h.b( g, StringDecoder.decode("") + adUnitId, th );
            // The exception is rethrown, and the listener is not notified on this path.
            throw new RuntimeException(StringDecoder.decode("") + th);
        }

    }

    private com.applovin.impl.sdk.e.a_2 b(final JSONObject response)
    {
        // Setting X picks which waterfall task handles the response; both receive the same
        // arguments.
        if ( f.a( com.applovin.impl.sdk.c.a_2.X ) ) {
            return new com.applovin.impl.mediation.signals.MediatedWaterfallTask(adUnitId, adFormat, customParameters, response, context, f, adListener);
        }
        else
        {
            return new com.applovin.impl.mediation.signals.WaterfallLoadTask2(adUnitId, adFormat, customParameters, response, context, f, adListener);
        }
    }

    private String a() {
        return com.applovin.impl.mediation.d.b_2.a( f );
    }

    private void a(final JSONObject response)
    {
        try
        {
            // The response processors run before the waterfall task is created, so it starts with
            // the updated state.
            i_2.d( response, f );
            i_2.c( response, f );
            i_2.e( response, f );
            i_2.f( response, f );
            com.applovin.impl.mediation.d.b_2.a( response, f );
            com.applovin.impl.mediation.d.b_2.a( response );
            com.applovin.impl.mediation.d.b_2.b( response, f );
            com.applovin.impl.sdk.h_2.a( f );

            final String adFormat = JsonUtils.getString(response, StringDecoder.decode(""), null);
            final MaxAdFormat receivedAdFormat = MaxAdFormat.formatFromString( adFormat );
            // A format mismatch is only logged; the task still runs with the requested format.
            if ( this.adFormat != receivedAdFormat )
            {
                y_2.i( g, StringDecoder.decode("") );
            }

            final com.applovin.impl.sdk.e.a_2 task = b( response );
            f.M().a( task );
        }
        catch ( Throwable th)
        {
            if ( y_2.a() ) h.b( g, StringDecoder.decode(""), th );
            throw new RuntimeException(StringDecoder.decode("") + th);
        }
    }

    private void c(final JSONObject postBody)
    {
        try
        {
            final JSONObject deviceInfo = new JSONObject();
            deviceInfo.put(StringDecoder.decode(""), new JSONArray( f.an().c() ) );
            deviceInfo.put(StringDecoder.decode(""), com.applovin.impl.mediation.d.c_2.a( f ) );

            deviceInfo.put(StringDecoder.decode(""), f.ao().c());

            deviceInfo.put(StringDecoder.decode(""), new JSONArray( f.ao().b().keySet() ) );

            deviceInfo.put(StringDecoder.decode(""), new JSONArray( f.an().a() ));
            deviceInfo.put(StringDecoder.decode(""), new JSONArray( f.an().b() ));

            postBody.put(StringDecoder.decode(""), deviceInfo);
        }
        catch ( Exception e )
        {
            if ( y_2.a() ) h.b( g, StringDecoder.decode(""), e );
            throw new RuntimeException(StringDecoder.decode("") + e);
        }
    }

    private void a(final int errorCode, final String errorMessage)
    {
        if ( y_2.a() ) h.e( g, StringDecoder.decode("") + adUnitId + StringDecoder.decode("") + errorCode );

        // -800 is also counted under EVENT_17 before it is mapped to an error.
        if ( errorCode == -800 )
        {
            f.P().incrementCounter( com.applovin.impl.sdk.state.EventType.EVENT_17 );
        }

        final MaxErrorImpl error;
        // NO_CONNECTION and -1001 keep their codes; any other code with a message becomes -1000,
        // and one without a message becomes -1. For example, a 404 reported by the success handler
        // with a null message yields -1.
        if ( errorCode == com.applovin.impl.sdk.network.NetworkService.NO_CONNECTION )
        {
            error = new MaxErrorImpl( com.applovin.impl.sdk.network.NetworkService.NO_CONNECTION, errorMessage );
        }
        else if ( errorCode == -1001 )
        {
            error = new MaxErrorImpl( -1001, errorMessage );
        }
        else if ( StringUtils.isValidString( errorMessage ) )
        {
            error = new MaxErrorImpl( -1000, errorMessage );
        }
        else
        {
            error = new MaxErrorImpl( -1 );
        }
        k_2.a( adListener, adUnitId, error );
    }

    private void a(final com.applovin.impl.sdk.state.EventCounter eventCounter)
    {
        final com.applovin.impl.sdk.state.EventType timestampKey = com.applovin.impl.sdk.state.EventType.EVENT_04;
        final long lastResetTimeMillis = eventCounter.getCounter( timestampKey );
        final long nowMillis = System.currentTimeMillis();

        // A setting of 60 gives 3,600,000 ms. Once more than that has passed since the stored
        // timestamp, it is set to now and EVENT_05 and EVENT_06 are reset. Because run() sets the
        // timestamp on the first request, that first call never resets.
        final long resetIntervalMillis = TimeUnit.MINUTES.toMillis( f.a( com.applovin.impl.sdk.c.b_2.dA ).intValue() );
        if ( nowMillis - lastResetTimeMillis > resetIntervalMillis )
        {
            eventCounter.setCounter( timestampKey, nowMillis );
            eventCounter.resetCounter( com.applovin.impl.sdk.state.EventType.EVENT_05 );
            eventCounter.resetCounter( com.applovin.impl.sdk.state.EventType.EVENT_06 );
        }
    }
}
