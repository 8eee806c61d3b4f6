/*
 * Gets an init token for one ad unit and then loads native ads by posting JSON to a remote
 * endpoint. Init reuses a stored token and its timestamp while more than one hour of its lifetime
 * is left; otherwise it posts an init request and stores the new token and the current time. Each
 * load builds its body from six parts: fixed parameters, device data, request info, custom
 * parameters, a context section and a single ad slot. A successful load keeps a request token from
 * the response for the next request, then queues a load task with the response. Init should run
 * first so that the init token in i is set, because every load request sends it.
 */
package com.applovin.impl.mediation.b.b;

import android.net.Uri;
import android.webkit.URLUtil;

import androidx.annotation.Nullable;

import com.applovin.impl.sdk.AppLovinError;
import com.applovin.impl.sdk.e.u_2;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdLoadListener;
import com.applovin.impl.sdk.p_2;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.y_2;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

// Initializes with a cached or freshly requested token and loads native ads over HTTP.
public class a_2 extends com.applovin.impl.mediation.b.b_2 {

    /**
     * Default base address, used whenever the path given to the constructor is not a valid URL.
     */
    public static final Uri d = Uri.parse(v0.a_2.a(""));

    private final String e;
    /**
     * Request token sent in the request-info section; each successful load replaces it with the
     * one in its response.
     */
    private String h = v0.a_2.a("");

    // After init will update it
    private String i = "";
    /**
     * Endpoint root shared by init and load, which each append their own suffix to its string
     * form.
     */
    private final Uri f;

    // post request params
    private final Map<String, Object> g;

    /**
     * Picks the base address, builds the endpoint root and fills the three fixed body parameters,
     * one of which is the ad unit id.
     */
    public a_2(String adUnitId, String thirdNetworkEndPoint, @Nullable String path, p_2 sdk) {
        super(v0.a_2.a(""), sdk);

        this.e = adUnitId;

        Uri uri = d;
        if (URLUtil.isValidUrl(path))
            uri = Uri.parse(path);

        // Uri.withAppendedPath adds the prefix plus the network endpoint as one path segment after
        // the chosen base.
        this.f = Uri.withAppendedPath(uri, v0.a_2.a("") + thirdNetworkEndPoint);

        this.g = new HashMap<>(3);
        g.put(v0.a_2.a(""), v0.a_2.a(""));
        g.put(v0.a_2.a(""), adUnitId);
        g.put(v0.a_2.a(""), v0.a_2.a(""));
    }

    /**
     * Reads device data from S() when it exists, else from R(); the two entries are added only
     * when the first key has a value, and a missing second value becomes the text "null" through
     * String.valueOf.
     */
    private JSONObject d() {
        JSONObject jo = new JSONObject();

        Map<String, Object> params;
        if (a.S() != null) {
            params = a.S().d();
        } else {
            params = a.R().h();
        }
        Object osVersion = params.get(v0.a_2.a(""));
        if (osVersion != null) {
            JsonUtils.putObject(jo, v0.a_2.a(""), osVersion);
            JsonUtils.putString(jo, v0.a_2.a(""), String.valueOf(params.get(v0.a_2.a(""))));
        }

        return jo;
    }

    /**
     * Reads one value, taking local extras first and custom parameters second, with an empty
     * default.
     */
    private JSONObject c(MaxAdapterResponseParameters parameters) {
        JSONObject jo = new JSONObject();
        JsonUtils.putString(jo, v0.a_2.a(""), a(parameters, v0.a_2.a(""), ""));
        return jo;
    }

    /**
     * Copies three custom parameters, each with an empty default, so the section always has all
     * three keys.
     */
    private JSONObject b(MaxAdapterResponseParameters parameters) {
        JSONObject jo = new JSONObject();
        JsonUtils.putString(jo, v0.a_2.a(""), parameters.getCustomParameters().getString(v0.a_2.a(""), ""));
        JsonUtils.putString(jo, v0.a_2.a(""), parameters.getCustomParameters().getString(v0.a_2.a(""), ""));
        JsonUtils.putString(jo, v0.a_2.a(""), parameters.getCustomParameters().getString(v0.a_2.a(""), ""));
        return jo;
    }

    /**
     * Example with the default lifetime of 30 days: a token saved 29 days ago has 1 day left and
     * is reused; one saved 29 days 23.5 hours ago has 0.5 hours left and is refreshed. A missing
     * token or timestamp also triggers a new request.
     */
    public void a(MaxAdapterInitializationParameters parameters, b_2 listener) {
        String prevInitToken = a.b(com.applovin.impl.mediation.request.ParameterKey.stringKey, null, c);
        Long prevRequestTimestamp = a.b(com.applovin.impl.mediation.request.ParameterKey.longKey, null, c);

        // Validate any saved init token
        if (StringUtils.isValidString(prevInitToken) && prevRequestTimestamp != null) {
            // Lifetime minus time elapsed since the saved request; this goes negative once the
            // token has expired, which also leads to a refresh.
            long duration = parameters.getServerParameters().getLong(v0.a_2.a(""), TimeUnit.DAYS.toMillis(30)) - (System.currentTimeMillis() - prevRequestTimestamp);
            // If init token will expire in one hour re-request a new one (to ensure user has a valid init token when init completes)
            if (duration > TimeUnit.HOURS.toMillis(1)) {
                i = prevInitToken;
                listener.onInitialized(true, null);
            } else {
                a(listener);
            }
        } else {
            a(listener);
        }
    }

    /**
     * Always returns an array holding exactly one slot with a count of 1.
     */
    private JSONArray d(MaxAdapterResponseParameters parameters) {
        JSONArray adSlots = new JSONArray();
        JSONObject adSlot = new JSONObject();
        JsonUtils.putString(adSlot, v0.a_2.a(""), parameters.getThirdPartyAdPlacementId());
        JsonUtils.putInt(adSlot, v0.a_2.a(""), 1);
        JsonUtils.putString(adSlot, v0.a_2.a(""), parameters.getCustomParameters().getString(v0.a_2.a(""), v0.a_2.a("")));

        Map<String, Object> localParams = parameters.getLocalExtraParameters();
        // The size object is added only when both size keys are in the local extras and both
        // values come out positive; width 300 with height 0 leaves it out.
        if (localParams.containsKey(v0.a_2.a("")) && localParams.containsKey(v0.a_2.a(""))) {
            Integer adWidth = a(parameters, v0.a_2.a(""), 0);
            Integer adHeight = a(parameters, v0.a_2.a(""), 0);
            if (adWidth > 0 && adHeight > 0) {
                JSONObject adSizes = new JSONObject();
                JsonUtils.putInt(adSizes, v0.a_2.a(""), adWidth);
                JsonUtils.putInt(adSizes, v0.a_2.a(""), adHeight);
                JsonUtils.putJSONObject(adSlot, v0.a_2.a(""), adSizes);
            }
        }

        adSlots.put(adSlot);
        return adSlots;
    }

    /**
     * The body sections are filled in a fixed order; request info reads h, so it carries the token
     * from the previous successful load unless local extras supply one.
     */
    public void a(MaxAdapterResponseParameters parameters, AppLovinNativeAdLoadListener listener) {
        JSONObject requestBody = new JSONObject();

        JsonUtils.putJSONObject(requestBody, v0.a_2.a(""), new JSONObject(g));
        JsonUtils.putJSONObject(requestBody, v0.a_2.a(""), d());
        JsonUtils.putJSONObject(requestBody, v0.a_2.a(""), a(parameters));
        JsonUtils.putJSONObject(requestBody, v0.a_2.a(""), b(parameters));
        JsonUtils.putJSONObject(requestBody, v0.a_2.a(""), c(parameters));
        JsonUtils.putJsonArray(requestBody, v0.a_2.a(""), d(parameters));

        // Builds the request with the JSON body and an empty JSON object as the default response,
        // with both flags turned off.
        com.applovin.impl.sdk.network.c_2 request = ((com.applovin.impl.sdk.network.c_2.a_2) com.applovin.impl.sdk.network.c_2.a(this.a)
                .a(f.toString() + v0.a_2.a(""))
                .b(v0.a_2.a(""))
                .a(requestBody))
                .a((Object) new JSONObject())
                .c(false)
                .d(false)
                .a();

        // Runs the request on the SDK task manager; one of the two callbacks below reports the
        // result to the listener.
        this.a.M().a(new u_2<JSONObject>(request, this.a) {
            @Override
            public void a(JSONObject response, int statusCode) {
                // Success needs both status 200 and a body; any other status, including other 2xx
                // codes, is reported as a failure.
                if (statusCode == 200 && response != null) {
                    JSONObject responseJson = JsonUtils.getJSONObject(response, v0.a_2.a(""), new JSONObject());
                    // An empty string is stored when the response has no token.
                    com.applovin.impl.mediation.b.b.a_2.this.h = JsonUtils.getString(responseJson, v0.a_2.a(""), "");

                    com.applovin.impl.mediation.adapter.signal.NativeAdLoadTask loadTask = new com.applovin.impl.mediation.adapter.signal.NativeAdLoadTask(response, parameters, MaxAdFormat.NATIVE, listener, f);
                    f.M().a(loadTask);
                } else {
                    if (y_2.a()) {
                        h.e(g, v0.a_2.a("") + parameters.getThirdPartyAdPlacementId()
                                + v0.a_2.a("") + statusCode);
                    }
                    // The error keeps the status code and the response text, which reads "null"
                    // when the body was absent.
                    listener.onNativeAdLoadFailed(new AppLovinError(statusCode, v0.a_2.a("") + response));
                }
            }

            @Override
            public void a(int errorCode, String errorMessage, JSONObject response) {
                if (y_2.a()) {
                    h.e(g, v0.a_2.a("") + parameters.getThirdPartyAdPlacementId()
                            + v0.a_2.a("") + errorCode);
                }
                listener.onNativeAdLoadFailed(new AppLovinError(errorCode, v0.a_2.a("") + response));
            }
        });
    }

    /**
     * Posts a two-entry init body holding the ad unit id to the endpoint root plus the init
     * suffix.
     */
    private void a(b_2 listener) {
        Map<String, Object> initParams = new HashMap<>(2);
        initParams.put(v0.a_2.a(""), v0.a_2.a(""));
        initParams.put(v0.a_2.a(""), e);

        com.applovin.impl.sdk.network.c_2 request = com.applovin.impl.sdk.network.c_2.a(this.a)
                .a(f.toString() + v0.a_2.a(""))
                .b(v0.a_2.a(""))
                .a(initParams)
                .a((Object) new JSONObject())
                .c(false)
                .d(false)
                .a();

        this.a.M().a(new u_2<JSONObject>(request, this.a) {
            @Override
            public void a(JSONObject response, int statusCode) {
                // Reporting success also requires both status 200 and a body here.
                if (statusCode == 200 && response != null) {
                    // Parse out token
                    JSONObject sdkDictionary = JsonUtils.getJSONObject(response, v0.a_2.a(""), new JSONObject());
                    // The token defaults to an empty string when the response lacks it, and it is
                    // still stored and success is reported.
                    com.applovin.impl.mediation.b.b.a_2.this.i = JsonUtils.getString(sdkDictionary, v0.a_2.a(""), "");

                    // Token and time are saved together under the same key c, because the init
                    // path reads both back and refreshes if either is missing.
                    f.a(com.applovin.impl.mediation.request.ParameterKey.stringKey, com.applovin.impl.mediation.b.b.a_2.this.i, com.applovin.impl.mediation.b.b.a_2.this.c);
                    f.a(com.applovin.impl.mediation.request.ParameterKey.longKey, System.currentTimeMillis(), com.applovin.impl.mediation.b.b.a_2.this.c);

                    listener.onInitialized(true, null);
                } else {
                    String errorMessage = v0.a_2.a("") + statusCode;
                    if (y_2.a()) {
                        h.e(g, errorMessage);
                    }
                    // Failure is reported with the status code in the message so the caller can
                    // retry init.
                    listener.onInitialized(false, errorMessage);
                }
            }

            @Override
            public void a(int errorCode, String errorMessage, JSONObject response) {
                if (y_2.a()) {
                    h.e(g, v0.a_2.a("") + errorCode);
                }
                listener.onInitialized(false, errorMessage);
            }
        });
    }

    /**
     * Reads version data from S() when it exists, else from R(), in the same way as the device
     * section.
     */
    private JSONObject a(MaxAdapterResponseParameters parameters) {

        Map<String, Object> sdk_variables;
        if (a.S() != null) {
            sdk_variables = a.S().b();
        } else {
            sdk_variables = a.R().d();
        }
        // String.valueOf turns a missing version into the text "null" rather than leaving the
        // field out.
        String versionName = String.valueOf(sdk_variables.get(v0.a_2.a("")));
        String versionCode = String.valueOf(sdk_variables.get(v0.a_2.a("")));
        String requestToken = h;

        Map<String, Object> localParameters = parameters.getLocalExtraParameters();
        // A local extra overrides h only when its value is a String; any other type leaves h in
        // use.
        if (localParameters.containsKey(v0.a_2.a(""))) {
            Object requestTokenParam = localParameters.get(v0.a_2.a(""));
            if (requestTokenParam instanceof String) requestToken = (String) requestTokenParam;
        }

        JSONObject requestInfoJson = new JSONObject();
        JsonUtils.putString(requestInfoJson, v0.a_2.a(""), requestToken);
        JsonUtils.putString(requestInfoJson, v0.a_2.a(""), versionName);
        JsonUtils.putString(requestInfoJson, v0.a_2.a(""), versionCode);
        // Sends the init token in i, which stays empty until init has stored or reused one.
        JsonUtils.putString(requestInfoJson, v0.a_2.a(""), i);
        JsonUtils.putString(requestInfoJson, v0.a_2.a(""), parameters.getServerParameters().getString(v0.a_2.a(""), ""));

        return requestInfoJson;
    }

    // Use local one at first.
    private String a(MaxAdapterResponseParameters parameters, String key, String defaultValue) {
        if (parameters.getLocalExtraParameters().containsKey(key)) {
            Object value = parameters.getLocalExtraParameters().get(key);
            if (value instanceof String) {
                return (String) value;
            }
        }
        return parameters.getCustomParameters().getString(key, defaultValue);
    }

    /**
     * Same precedence for integers; a local extra wins only when it is an Integer, otherwise the
     * custom parameter or the unboxed default is used.
     */
    private Integer a(MaxAdapterResponseParameters parameters, String key, Integer defaultValue) {
        if (parameters.getLocalExtraParameters().containsKey(key)) {
            Object value = parameters.getLocalExtraParameters().get(key);
            if (value instanceof Integer) {
                return (Integer) value;
            }
        }
        return parameters.getCustomParameters().getInt(key, defaultValue.intValue());
    }
}
