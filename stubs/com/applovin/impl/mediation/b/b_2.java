// Stand-in for the AppLovin SDK's signal request builder under its short names (the SDK is not served): BaseSignalBuilder with the short names.
package com.applovin.impl.mediation.b;

import android.content.SharedPreferences;

import com.applovin.impl.mediation.request.BaseSignalBuilder;
import com.applovin.impl.sdk.network.c_2;
import com.applovin.impl.sdk.p_2;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;

import org.json.JSONObject;

import java.util.Map;

/**
 * The short names of {@link BaseSignalBuilder}: the same request builder, handed on to it.
 */
public abstract class b_2 extends BaseSignalBuilder {
    protected final p_2 a;
    protected final String b;
    protected final SharedPreferences c;

    protected b_2(String tag, p_2 sdk) {
        super(tag, sdk);
        this.a = sdk;
        this.b = tag;
        this.c = preferences;
    }

    /** The privacy info sent as the consent extras. */
    protected JSONObject a() {
        return buildPrivacyInfo();
    }

    /** The SDK info sent as the privacy extras. */
    protected JSONObject b() {
        return buildSdkInfo();
    }

    /** Builds the signal request. */
    protected c_2<JSONObject> a(String endpoint,
                                String adUnitId,
                                MaxAdapterResponseParameters response,
                                MaxAdFormat adFormat,
                                ExtraPayload extras,
                                Map<String, String> headers,
                                boolean requiresConsent,
                                p_2 sdk) {
        return (c_2<JSONObject>) buildSignalRequest(endpoint, adUnitId, response, adFormat, extras, headers, requiresConsent, sdk);
    }
}
