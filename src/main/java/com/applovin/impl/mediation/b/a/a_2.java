package com.applovin.impl.mediation.b.a;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.applovin.impl.mediation.request.ParameterKey;
import com.applovin.impl.sdk.e.u_2;
import com.applovin.impl.sdk.p_2;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.y_2;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.sdk.AppLovinAdLoadListener;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

import static com.applovin.impl.sdk.utils.JsonUtils.putString;
import static com.applovin.impl.sdk.utils.StringUtils.isValidString;
import static strings.StringDecoder.decode;

/**
 * Requests an ad from the server and hands a successful response on to {@link b_2}.
 */
public class a_2 extends com.applovin.impl.mediation.b.b_2 {
    private final String endpoint;
    private final String adUnitName;
    private final String deviceIdentifier;
    private String requestId;

    /**
     * Constructs a new {@link a_2} instance with the specified parameters.
     *
     * @param adUnitName The ad unit name for this ad.
     * @param sdkKey The key used in the request address.
     * @param endpointUrl The last part of the request address, or null for the default one.
     * @param sdk The SDK instance to use for the ad load.
     */
    public a_2(final String adUnitName,
               final String sdkKey,
               @Nullable String endpointUrl,
               p_2 sdk) {
        super(decode(""), sdk);
        this.adUnitName = adUnitName;
        requestId = UUID.randomUUID().toString().toLowerCase(Locale.US);
        if (y_2.a()) {
            sdk.L().b(b, decode("") + adUnitName + decode("") + sdkKey + decode("") + requestId);
        }
        endpointUrl = !isValidString(endpointUrl) ? decode("") : endpointUrl;
        this.endpoint = decode("") + sdkKey + decode("") + endpointUrl;
        String deviceIdentifier = sdk.b(ParameterKey.secondaryStringKey, null, c);
        if (TextUtils.isEmpty(deviceIdentifier)) {
            deviceIdentifier = UUID.randomUUID().toString();
            sdk.a(ParameterKey.secondaryStringKey, deviceIdentifier, c);
        }
        this.deviceIdentifier = deviceIdentifier;
        if (y_2.a()) {
            sdk.L().b(b, decode("") + this.deviceIdentifier);
        }
    }

    /**
     * Applies the local extra parameters of the given initialization parameters.
     *
     * @param parameters The parameters to initialize with.
     */
    public void a(final MaxAdapterInitializationParameters parameters) {
        a( (MaxAdapterParameters) parameters );
    }

    /**
     * Loads an ad with the given parameters.
     *
     * @param parameters The parameters to use for loading the ad.
     * @param adFormat The ad format to load.
     * @param listener The listener to notify when the ad load is complete.
     */
    public void a(final MaxAdapterResponseParameters parameters,
                  final MaxAdFormat adFormat,
                  final AppLovinAdLoadListener listener) {
        if (y_2.a()) {
            a.L().b(b, decode("") + adFormat.getLabel() + decode("") + parameters.getThirdPartyAdPlacementId());
        }
        a( parameters );
        final Map<String, Object> settings = a.S() != null ? a.S().b() : a.R().d();
        final HashMap<String, String> extras = new HashMap<>();
        extras.put( decode(""), decode("") );
        extras.put( decode(""), adUnitName );
        extras.put( decode(""), decode("") );
        extras.put( decode(""), deviceIdentifier );
        extras.put( decode(""), String.valueOf( settings.get( decode("") ) ) );
        JSONObject baseExtras = new JSONObject();
        putString( baseExtras, decode(""), requestId );
        JSONObject adFormatExtras = new JSONObject();
        putString( adFormatExtras, decode(""), parameters.getThirdPartyAdPlacementId() );
        final ExtraPayload extraPayload = ExtraPayload.builder()
                .setBaseExtras( baseExtras )
                .setConsentExtras( a() )
                .setAdFormatExtras( adFormatExtras )
                .setPrivacyExtras( b() )
                .build();
        final com.applovin.impl.sdk.network.c_2 request = a(
                endpoint, UUID.randomUUID().toString().toLowerCase(Locale.US),
                parameters, adFormat,
                extraPayload,
                extras,
                true,
                a
        );
        a.M().a( new u_2<JSONObject>( request, a ) {
            // Inside this task, f, g and h are the task's own SDK, tag and logger
            @Override
            public void a(final JSONObject json, final int statusCode) {
                if (statusCode == 200 && json != null) {
                    final b_2 handler = new b_2( json, parameters, adFormat, com.applovin.impl.mediation.b.a.a_2.this.requestId, listener, f );
                    f.M().a( handler );
                } else {
                    if (y_2.a()) {
                        h.e(g, decode("") + parameters.getThirdPartyAdPlacementId() + decode("") + statusCode);
                    }
                    listener.failedToReceiveAd( statusCode );
                }
            }
            @Override
            public void a(final int statusCode, final String message, final JSONObject errorResponse) {
                if (errorResponse != null) {
                    String status = JsonUtils.getString( errorResponse, decode(""), null );
                    if ( decode("").equalsIgnoreCase( status ) ) {
                        Object data = JsonUtils.getObject( errorResponse, decode(""), null );
                        if (y_2.a()) {
                            h.e(g, decode("") + parameters.getThirdPartyAdPlacementId() + decode("") + data);
                        }
                        listener.failedToReceiveAd( com.applovin.impl.sdk.AppLovinError.NO_FILL_CODE );
                        return;
                    }
                }
                if (y_2.a()) {
                    h.e(g, decode("") + parameters.getThirdPartyAdPlacementId() + decode("") + statusCode);
                }
                listener.failedToReceiveAd( statusCode );
            }
        } );
    }

    /**
     * Takes over the request id from the local extra parameters, if a valid one is set.
     *
     * @param parameters The parameters to apply.
     */
    private void a(final MaxAdapterParameters parameters) {
        Object requestIdObj = parameters.getLocalExtraParameters().get( decode("") );
        if ( requestIdObj instanceof String ) {
            String correlator = (String) requestIdObj;
            if ( isValidString( correlator ) ) {
                if (y_2.a()) {
                    a.L().b(b, decode("") + requestIdObj);
                }
                requestId = correlator;
            }
        }
    }

}
