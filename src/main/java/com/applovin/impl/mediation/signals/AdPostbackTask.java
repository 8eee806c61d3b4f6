/*
 * Sends one postback request for each URL template that the ad returns for a key built from the ad
 * unit id. The constructor prepares URL-safe parameters, an error that falls back to code -1 when
 * none is given, and a macro map. run substitutes the parameters and error fields into each
 * template. It then moves any query value that names a settings parameter into a separate
 * extra-parameter map and hands the rebuilt URL to sendPostback. If the settings JSON does not
 * parse, every query parameter stays in the URL.
 */
package com.applovin.impl.mediation.signals;

import android.net.Uri;

import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.impl.sdk.network.j_2;
import com.applovin.impl.sdk.p_2;
import com.applovin.impl.sdk.utils.CollectionUtils;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.utils.Utils;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.adapter.MaxAdapterError;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

public class AdPostbackTask
    extends com.applovin.impl.sdk.e.a_2
{
    private final Map<String, String> urlSafeParams;
    private final MaxError error;
    private final com.applovin.impl.mediation.a.f_2 ad;
    private final String adUnitId;
    private final Map<String, String> macros;
    private final String templateKey;

    public AdPostbackTask(String adUnitId, Map<String, String> params, MaxError error, com.applovin.impl.mediation.a.f_2 ad, p_2 sdk)
    {
        super(StringDecoder.decode(""), sdk);
        this.adUnitId = adUnitId;
        this.templateKey = adUnitId + StringDecoder.decode("");
        urlSafeParams = Utils.toUrlSafeMap(params, sdk);
        // Defaulting to code -1 means replaceErrorMacros always has an error to read, even when
        // the caller passed null.
        this.error = (error != null) ? error : new MaxErrorImpl(-1);
        this.ad = ad;

        // This map goes only to the request builder in sendPostback. Template substitution in run
        // uses urlSafeParams instead.
        Map<String, String> macros = CollectionUtils.map(7);
        macros.put(StringDecoder.decode(""), adUnitId);
        macros.put(StringDecoder.decode(""), ad.X());

        // Only ads of this subtype add their ad unit id, their format label and the r() value.
        if (ad instanceof com.applovin.impl.mediation.a.a_2) {
            com.applovin.impl.mediation.a.a_2 mad = (com.applovin.impl.mediation.a.a_2) ad;
            macros.put(StringDecoder.decode(""), mad.getAdUnitId());
            macros.put(StringDecoder.decode(""), mad.getFormat().getLabel());
            macros.put(StringDecoder.decode(""), mad.r());
        }

        // This tests the parameter rather than the defaulted field. With no error passed, the map
        // has no error entries, while the URL still gets the -1 code.
        if (error != null) {
            macros.put(StringDecoder.decode(""), String.valueOf(error.getCode()));
            macros.put(StringDecoder.decode(""), error.getMessage());
        }

        this.macros = macros;
    }

    @Override
    public void run()
    {
        // Each template yields exactly one request, so an empty list sends nothing. The settings
        // map is read once and shared by all templates.
        List<String> postbacks = ad.g(templateKey);
        Map<String, String> settingsParams = getSettingsParams();
        for (String template : postbacks) {
            // Replace macros in template
            String templateWithMacros = replaceMacros(template, urlSafeParams);

            // Replace error macros
            templateWithMacros = replaceErrorMacros(templateWithMacros, error);

            // For example, with query "a=x&b=y" and a settings map that has key "x", a is dropped
            // from the URL and sent as an extra parameter with value
            // ad.h(settingsParams.get("x")). b=y is appended again, because clearQuery removed
            // every original parameter.
            Uri templateUri = Uri.parse(templateWithMacros);
            Uri.Builder uriBuilder = templateUri.buildUpon().clearQuery();
            Map<String, Object> extraParams = CollectionUtils.map(settingsParams.size());
            for (String name : templateUri.getQueryParameterNames()) {
                String value = templateUri.getQueryParameter(name);
                if (settingsParams.containsKey(value)) {
                    // The query value names a settings parameter, so it is sent as an extra parameter
                    extraParams.put(name, ad.h(settingsParams.get(value)));
                } else {
                    // Otherwise it stays a query parameter
                    uriBuilder.appendQueryParameter(name, value);
                }
            }

            String finalPostback = uriBuilder.build().toString();

            sendPostback(finalPostback, extraParams);
        }
    }

    /**
     * Replaces macros in the string, given a map of name & value.
     */
    private String replaceMacros(String original, Map<String, String> macros)
    {
        String postback = original;
        // Each name is replaced at every occurrence, in the map's iteration order. A value that
        // contains a later macro name can therefore be replaced again, and null values become
        // empty strings.
        for (String name : macros.keySet()) {
            String value = StringUtils.emptyIfNull(macros.get(name));
            postback = postback.replace(name, value);
        }
        return postback;
    }

    private String replaceErrorMacros(String original, MaxError error)
    {
        String errorCodeMacro = StringDecoder.decode("");
        String errorMessageMacro = StringDecoder.decode("");
        String networkErrorCodeMacro = StringDecoder.decode("");
        String networkErrorMessageMacro = StringDecoder.decode("");

        int adapterErrorCode = 0;
        String adapterErrorMessage = "";

        if (error instanceof MaxAdapterError) {
            MaxAdapterError adapterError = (MaxAdapterError) error;
            adapterErrorCode = adapterError.getMediatedNetworkErrorCode();
            adapterErrorMessage = adapterError.getMediatedNetworkErrorMessage();
        }

        // Messages are URI-encoded but codes are inserted as plain decimals. An error that is not
        // a MaxAdapterError fills the network macros with 0 and an empty message.
        return original.replace(errorCodeMacro, String.valueOf(error.getCode()))
            .replace(errorMessageMacro, StringUtils.encodeUriString(error.getMessage()))
            .replace(networkErrorCodeMacro, String.valueOf(adapterErrorCode))
            .replace(networkErrorMessageMacro, StringUtils.encodeUriString(adapterErrorMessage));
    }

    private Map<String, String> getSettingsParams()
    {
        // If the JSON does not parse, this returns an empty map, so no query value matches and run
        // moves nothing into the extra parameters.
        String rawParams = f.a(com.applovin.impl.sdk.c.a_2.i);
        try {
            JSONObject paramsJson = new JSONObject(rawParams);
            return JsonUtils.toStringMap(paramsJson);
        } catch (JSONException e) {
            return Collections.EMPTY_MAP;
        }
    }

    private void sendPostback(String url, Map<String, Object> extraParams)
    {
        // The request carries the final URL, the macro map and the extra parameters, plus a
        // boolean read from settings.
        j_2 postbackRequest = j_2.o()
            .c(url)
            .b(StringDecoder.decode(""))
            .b(macros)
            .a(false)
            .c(extraParams)
            .b(f.a(com.applovin.impl.sdk.c.a_2.ab).booleanValue())
            .a();

        d().al().a(postbackRequest);
    }
}
