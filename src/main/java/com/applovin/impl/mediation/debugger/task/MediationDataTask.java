/*
 * Sends a request for mediation data and passes the JSON response or the failure details unchanged
 * to the supplied callback. run takes its parameter map from buildHeaders and its body from
 * buildRequestBody. Both helpers choose their data source by whether f.S() is null, so they agree
 * as long as that result does not change between the two calls.
 */
package com.applovin.impl.mediation.debugger.task;

import com.applovin.impl.sdk.e.u_2;
import com.applovin.impl.sdk.p_2;
import com.applovin.impl.sdk.utils.CollectionUtils;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.d_2;
import com.applovin.impl.sdk.y_2;
import com.applovin.sdk.AppLovinSdk;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

public class MediationDataTask extends com.applovin.impl.sdk.e.a_2 {
    private final com.applovin.impl.sdk.network.b_2.c_2<JSONObject> callback;

    public MediationDataTask(com.applovin.impl.sdk.network.b_2.c_2<JSONObject> callback, p_2 sdk) {
        super(StringDecoder.decode(""), sdk, true);
        this.callback = callback;
    }

    @Override
    public void run() {
        // The map is built before the request chain because the builder takes it as its
        // parameters, while the body is built inline further down the chain.
        Map<String, String> parameters = buildHeaders();

        com.applovin.impl.sdk.network.c_2 request = ((com.applovin.impl.sdk.network.c_2.a_2) com.applovin.impl.sdk.network.c_2.a(f)
                .b(StringDecoder.decode(""))
                .a(com.applovin.impl.mediation.d.b_2.c(f))
                .c(com.applovin.impl.mediation.d.b_2.d(f))
                .a(parameters))
                .a((Object) new JSONObject())
                .b(f.a(com.applovin.impl.sdk.c.a_2.g).intValue())
                .a(buildRequestBody())
                .a();

        // Both outcomes are forwarded without inspection, so the callback sees the response
        // object, status code and message exactly as the request layer reports them.
        u_2<JSONObject> task = new u_2<JSONObject>(request, f, g()) {
            @Override
            public void a(JSONObject response, int responseCode) {
                callback.a(response, responseCode);
            }

            @Override
            public void a(int statusCode, String errorMessage, JSONObject response) {
                callback.a(statusCode, errorMessage, response);
            }
        };
        task.a(com.applovin.impl.sdk.c.a_2.c);
        task.b(com.applovin.impl.sdk.c.a_2.d);

        f.M().a(task);
    }

    private JSONObject buildRequestBody() {
        JSONObject requestBody = new JSONObject();

        try {
            requestBody.put(StringDecoder.decode(""), com.applovin.impl.mediation.d.c_2.a(f));
            // Uses the same null test as buildHeaders to choose where the device data comes from.
            d_2.a_2 deviceInfo = f.S() != null ? f.Q().d() : f.R().k();
            requestBody.put(StringDecoder.decode(""), deviceInfo.c().a());
            Boolean hasConsent = com.applovin.impl.b.a_2.a().a(f());

            // The extra field is added only when the setting is on and the consent lookup is not
            // exactly TRUE. A null lookup counts as not TRUE, so it also adds the field.
            if (f.a(com.applovin.impl.sdk.c.b_2.dR).booleanValue() && !Boolean.TRUE.equals(hasConsent)) {
                JsonUtils.putStringIfValid(requestBody, StringDecoder.decode(""), deviceInfo.b());
            }
        } catch (JSONException e) {
            // A JSON error is only logged, and the partly filled body is still returned, so the
            // request goes out with whatever fields were put before the failure.
            if (y_2.a()) {
                h.b(g, StringDecoder.decode(""), e);
            }
        }

        return requestBody;
    }

    protected Map<String, String> buildHeaders() {
        Map<String, String> parameters = CollectionUtils.map();
        parameters.put(StringDecoder.decode(""), AppLovinSdk.VERSION);

        if (!f.a(com.applovin.impl.sdk.c.b_2.fa).booleanValue()) {
            // This entry is left out when the setting is true.
            parameters.put(StringDecoder.decode(""), f.B());
        }

        Map<String, Object> primaryParams;
        Map<String, Object> secondaryParams;

        if (f.S() != null) {
            primaryParams = f.S().d();
            secondaryParams = f.S().f();
        } else {
            primaryParams = f.R().h();
            secondaryParams = f.R().b();
        }

        // String.valueOf turns a missing key into the text "null" instead of throwing, so all four
        // entries are always present.
        parameters.put(StringDecoder.decode(""), String.valueOf(primaryParams.get(StringDecoder.decode(""))));
        parameters.put(StringDecoder.decode(""), String.valueOf(primaryParams.get(StringDecoder.decode(""))));

        parameters.put(StringDecoder.decode(""), String.valueOf(secondaryParams.get(StringDecoder.decode(""))));
        parameters.put(StringDecoder.decode(""), String.valueOf(secondaryParams.get(StringDecoder.decode(""))));

        return parameters;
    }
}
