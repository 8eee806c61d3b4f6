// Stand-in for the AppLovin SDK's mediation response builder under its readable names (the SDK is not served): mediation.b.d_2 with the readable names.
package com.applovin.impl.mediation.request;

import com.applovin.impl.mediation.b.d_2;
import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.p_2;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;

import org.json.JSONObject;

public abstract class MediationResponseBuilder extends d_2 {
    protected final JSONObject adObject;

    protected MediationResponseBuilder(String tag, JSONObject adObject, MaxAdapterResponseParameters parameters,
                                       MaxAdFormat adFormat, SdkCore sdk) {
        super(tag, adObject, parameters, adFormat, (p_2) sdk);
        this.adObject = adObject;
    }

    /** The response body built from the parsed ad. */
    protected abstract JSONObject buildResponseBody();

    @Override
    protected JSONObject a() {
        return buildResponseBody();
    }

    /** The request body for the ad request config. */
    protected JSONObject buildRequestBody(AdRequestConfig config) {
        return a(config);
    }

    /** The response wrapped as the ad server's answer. */
    protected JSONObject wrapResponse(JSONObject response) {
        return a(response);
    }
}
