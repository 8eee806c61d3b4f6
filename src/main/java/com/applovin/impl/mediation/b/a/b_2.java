package com.applovin.impl.mediation.b.a;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.applovin.impl.mediation.b.d_2;
import com.applovin.impl.sdk.ad.AppLovinAdImpl;
import com.applovin.impl.sdk.e.o_2;
import com.applovin.impl.sdk.p_2;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.y_2;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.applovin.impl.sdk.utils.JsonUtils.putJSONObject;
import static com.applovin.impl.sdk.utils.JsonUtils.putString;
import static strings.StringDecoder.decode;

/**
 * Builds the ad response from the ad object returned by the server and loads the ad from it.
 */
public class b_2 extends d_2 implements AppLovinAdLoadListener {
    private final AppLovinAdLoadListener adLoadListener;
    private String n;
    private String k;
    private final String requestId;
    private JSONObject adapterParams;
    private JSONObject bidInfo;

    /**
     * Constructs a new instance with the given parameters.
     *
     * @param adObject       The ad object to process.
     * @param adapterParameters The parameters for the adapter.
     * @param adFormat       The format of the ad.
     * @param requestId         The request id for this ad.
     * @param adLoadListener The listener to notify when the ad loads.
     * @param sdk            The SDK instance.
     */
    public b_2(final JSONObject adObject,
               final MaxAdapterResponseParameters adapterParameters,
               final MaxAdFormat adFormat,
               final String requestId,
               final AppLovinAdLoadListener adLoadListener,
               final p_2 sdk) {
        super( decode(""), adObject, adapterParameters, adFormat, sdk );

        this.requestId = requestId;
        this.adLoadListener = adLoadListener;
    }

    private JSONObject b()
    {
        final JSONObject json = new JSONObject();

        putString( json, decode(""), requestId );

        return json;
    }

    /**
     * Builds the response body from the values parsed out of the ad object.
     *
     * @return The response body.
     */
    @Override
    protected JSONObject a() {
        final JSONObject requestParams = a( k, adapterParams, bidInfo );

        putString( requestParams, decode(""), decode("") );
        putString( requestParams, decode(""), decode("") );
        putJSONObject( requestParams, decode(""), b() );

        return requestParams;
    }

    @Override
    public void adReceived(final AppLovinAd appLovinAd) {
        ((AppLovinAdImpl) appLovinAd).setMaxAdValue( decode(""), n );
        adLoadListener.adReceived( appLovinAd );
    }

    @Override
    public void failedToReceiveAd(int code) {
       adLoadListener.failedToReceiveAd( code );
    }

    @Override
    public void run() {
        k = JsonUtils.getString( a, decode(""), "" );
        if ( TextUtils.isEmpty( k ) )
        {
            adLoadListener.failedToReceiveAd( com.applovin.impl.sdk.AppLovinError.NO_FILL_CODE );

            return;
        }

        final String sdkKey = JsonUtils.getString( a, decode(""), "" );
        final String partnerId = JsonUtils.getString( a, decode(""), "" );
        final String adMarkup = JsonUtils.getString( a, decode(""), "" );

        if (y_2.a()) {
            h.b(decode(""), decode("") + sdkKey + decode("") + partnerId + decode("") + adMarkup + decode(""));
        }

        e = JsonUtils.getString( a, decode(""), "" );
        n = JsonUtils.getString( a, decode(""), null );

        final JSONObject payloadObj = JsonUtils.getJSONObject( a, decode(""), new JSONObject() );
        final JSONArray adapterParamsWrapper = JsonUtils.getJSONArray( payloadObj, decode(""), null );
        adapterParams = a( adapterParamsWrapper );

        final JSONArray bidInfoWrapper = JsonUtils.getJSONArray( payloadObj, decode(""), null );
        bidInfo = a( bidInfoWrapper );

        final JSONObject responseBody = a();
        final JSONObject wrappedResponse = a( responseBody );

        if (y_2.a()) {
            h.b(decode(""), decode("") + sdkKey + decode(""));
        }

        com.applovin.impl.sdk.task.AdFetchTask2 fetchTask = new com.applovin.impl.sdk.task.AdFetchTask2( responseBody, wrappedResponse, com.applovin.impl.sdk.ad.AdType.UNKNOWN, this, d );
        d.M().a( fetchTask, o_2.a_2.a );
    }

    // Turns an array of strings into an object with each non-empty string as a key
    @Nullable
    private JSONObject a(final JSONArray array) {
        if (array == null) {
            return null;
        }

        final JSONObject result = new JSONObject();
        for (int index = 0; index < array.length(); index++) {
            try {
                final String item = array.getString( index );

                if ( !TextUtils.isEmpty( item ) ) {
                    result.put( item, "" );
                }
            } catch (final JSONException ex) {
                if (y_2.a()) {
                    d.L().b(g, decode(""), ex);
                }
            }
        }
        return result;
    }
}
