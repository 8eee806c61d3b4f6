/*
 * Builds the JSON body of a signal request and wraps it in an HttpRequest for a given endpoint.
 * buildSignalRequest takes device data from the SDK's data collector if there is one, and from its
 * data provider otherwise. It then calls private helpers, each of which fills one section: an ad
 * format array, custom parameters seeded from cached app details, mediation and device fields, two
 * wrapped extra objects, privacy consent and integer device values. An optional ExtraPayload
 * supplies extra JSON objects that are merged into those sections. The protected readStoredFlag,
 * buildPrivacyInfo and buildSdkInfo are left for subclasses, and app details are cached in a
 * static field shared by all instances.
 */
package com.applovin.impl.mediation.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.annotation.Nullable;

import com.applovin.impl.sdk.Logger2;
import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.network.HttpRequest;
import com.applovin.impl.sdk.settings.SettingKey2;
import com.applovin.impl.sdk.settings.SettingsStore;
import com.applovin.impl.sdk.utils.JsonParams;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import strings.StringDecoder;

public abstract class BaseSignalBuilder {
    /**
     * Filled on first use by getCachedAppInfo and never cleared, so a later change to the app
     * label or version is not picked up while the class stays loaded.
     */
    private static JSONObject cachedAppInfo;

    protected final String tag;
    protected final SdkCore sdk;
    /**
     * Read once at construction from the application context's default preferences; readStoredFlag
     * fetches its own instance rather than using this one.
     */
    protected final SharedPreferences preferences;

    protected BaseSignalBuilder(String tag, SdkCore sdk) {
        this.tag = tag;
        this.sdk = sdk;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(SdkCore.getApplicationContext());
    }

    /**
     * The wrapper is created even when extraData is null, so the caller always gets a non-null
     * object; putJSONObjectIfValid decides whether it gains a key.
     */
    private JSONObject wrapObject(@Nullable JSONObject extraData) {
        JSONObject wrapper = new JSONObject();
        JsonUtils.putJSONObjectIfValid(wrapper, StringDecoder.decode(""), extraData);
        return wrapper;
    }

    /**
     * This method uses the sdk parameter throughout, not the field of the same name. Each section
     * is built and inserted in turn. The request is POSTed through a decoded method name, with
     * compression off, an empty JSONObject given to setEmptyResponse, and the caller's consent
     * flag.
     */
    public HttpRequest buildSignalRequest(String endpoint,
                                          String adUnitId,
                                          MaxAdapterResponseParameters response,
                                          MaxAdFormat adFormat,
                                          @Nullable ExtraPayload extras,
                                          Map<String, String> headers,
                                          boolean requiresConsent,
                                          SdkCore sdk) {
        sdk.getLogger();
        if (Logger2.isEnabled()) {
            sdk.getLogger().debug(tag, StringDecoder.decode("") + adUnitId);
        }

        // A null payload is swapped for one built with nothing set, so the extras.* reads below
        // see null fields instead of failing on a null payload.
        if (extras == null) {
            extras = ExtraPayload.builder().build();
        }

        Bundle customParams = response.getCustomParameters();
        Context context = SdkCore.getApplicationContext();
        // The collector's device info is used when a collector exists, otherwise the provider's
        // with false passed; the mediation and integer helpers read fixed keys from this map.
        final Map<String, Object> deviceData = sdk.getDataCollector() != null
                ? sdk.getDataCollector().getDeviceInfo()
                : sdk.getDataProvider().getDeviceInfo(false);

        JSONObject body = new JSONObject();
        JsonUtils.putString(body, StringDecoder.decode(""), adUnitId);
        JsonUtils.putBoolean(body, StringDecoder.decode(""), response.isTesting());

        // Each of the following sections is computed from the custom parameters, the device map or
        // an ExtraPayload field before putJSONObjectIfValid or putJsonArrayIfValid decides whether
        // to add it.
        JsonUtils.putJsonArrayIfValid(
                body,
                StringDecoder.decode(""),
                buildAdFormatArray(customParams, adFormat, extras.adFormatExtras)
        );

        JsonUtils.putJSONObjectIfValid(
                body,
                StringDecoder.decode(""),
                buildCustomParams(customParams, extras.customExtras, context)
        );

        JsonUtils.putJSONObjectIfValid(
                body,
                StringDecoder.decode(""),
                buildMediationInfo(extras.mediationExtras, deviceData, sdk)
        );

        JsonUtils.putJSONObjectIfValid(
                body,
                StringDecoder.decode(""),
                wrapExtraObject(extras.privacyExtras)
        );

        JsonUtils.putJSONObjectIfValid(
                body,
                StringDecoder.decode(""),
                wrapObject(extras.wrappedExtras)
        );

        JsonUtils.putJSONObjectIfValid(
                body,
                StringDecoder.decode(""),
                buildPrivacyConsent(extras.consentExtras, context)
        );

        JsonUtils.putJSONObjectIfValid(
                body,
                StringDecoder.decode(""),
                buildIntegerExtras(deviceData)
        );

        // baseExtras is added as its own top-level section with no wrapper around it.
        JsonUtils.putJSONObjectIfValid(
                body,
                StringDecoder.decode(""),
                extras.baseExtras
        );

        return HttpRequest.builder(sdk)
                .setEndpoint(endpoint)
                .setMethod(StringDecoder.decode(""))
                .setHeaders(headers)
                .setBody(body)
                .setEmptyResponse(new JSONObject())
                .setCompressionEnabled(false)
                .setRequiresConsent(requiresConsent)
                .build();
    }

    // The flag may have been stored as a string, an integer, a long or a boolean.
    protected Boolean readStoredFlag() {
        // Returns null only when the key is absent. Otherwise it tries string, int, long and
        // boolean in that order and returns the first usable reading.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SdkCore.getApplicationContext());
        String key = SettingKey2.objectSettingR.getKey();

        if (!prefs.contains(key)) {
            return null;
        }

        // When readValue yields a string that StringUtils.isValidString accepts, the result is
        // true only if it equals the first decoded value or matches the second ignoring case.
        String byString = SettingsStore.readValue(key, "", String.class, prefs);
        if (StringUtils.isValidString(byString)) {
            return byString.equals(StringDecoder.decode("")) || byString.equalsIgnoreCase(StringDecoder.decode(""));
        }

        // Integer.MAX_VALUE marks "no int here". A stored 3 gives true, while 0 or -5 gives false,
        // and a stored Integer.MAX_VALUE falls through to the long check.
        Integer byInt = SettingsStore.readValue(key, Integer.MAX_VALUE, Integer.class, prefs);
        if (byInt != null && byInt != Integer.MAX_VALUE) {
            return byInt > 0;
        }

        // The same sentinel check for longs, using Long.MAX_VALUE.
        Long byLong = SettingsStore.readValue(key, Long.MAX_VALUE, Long.class, prefs);
        if (byLong != null && byLong != Long.MAX_VALUE) {
            return byLong > 0;
        }

        // Last resort reads a boolean and defaults to false.
        return SettingsStore.readValue(key, false, Boolean.class, prefs);
    }

    /**
     * Returns an empty object unless readStoredFlag gives true; a null or false flag adds no keys.
     */
    protected JSONObject buildPrivacyInfo() {
        JSONObject info = new JSONObject();
        Boolean flag = readStoredFlag();

        if (flag != null && flag) {
            Boolean describedFlag = com.applovin.impl.b.a_2.b().a(SdkCore.getApplicationContext());
            JsonUtils.putBoolean(info, StringDecoder.decode(""), describedFlag);

            // With a data collector the string comes from the privacy manager's consent state.
            // Otherwise it comes from the provider's app info map through String.valueOf, so a
            // missing key becomes the text null.
            String consentString = sdk.getDataCollector() != null
                    ? sdk.getPrivacyManager().getConsentState().getValue()
                    : String.valueOf(sdk.getDataProvider().getAppInfo().get(StringDecoder.decode("")));
            JsonUtils.putString(info, StringDecoder.decode(""), consentString);
        }

        return info;
    }

    /**
     * Always returns a one-element array; size details are added only for ad view formats, and the
     * additional object is merged in for every format.
     */
    private JSONArray buildAdFormatArray(Bundle params, MaxAdFormat adFormat, @Nullable JSONObject additional) {
        JSONArray formatArray = new JSONArray();
        JSONObject formatObj = new JSONObject();

        if (adFormat.isAdViewAd()) {
            JSONObject sizeObj = new JSONObject();
            // Each size value uses the custom parameter if present, else the format's own width or
            // height, or 0.0 for the first value. Example: a format sized 320 by 50 with no custom
            // parameters gives width 320 and height 50.
            JsonUtils.putDouble(sizeObj, StringDecoder.decode(""),
                    params.getDouble(StringDecoder.decode(""), 0.0));
            JsonUtils.putInt(sizeObj, StringDecoder.decode(""),
                    params.getInt(StringDecoder.decode(""), adFormat.getSize().getWidth()));
            JsonUtils.putInt(sizeObj, StringDecoder.decode(""),
                    params.getInt(StringDecoder.decode(""), adFormat.getSize().getHeight()));

            JSONArray orientations = new JSONArray();
            orientations.put(3);
            orientations.put(5);
            orientations.put(6);
            JsonUtils.putJsonArray(sizeObj, StringDecoder.decode(""), orientations);
            JsonUtils.putJSONObject(formatObj, StringDecoder.decode(""), sizeObj);
        }

        JsonUtils.putJSONObjectIfValid(formatObj, StringDecoder.decode(""), additional);
        formatArray.put(formatObj);
        return formatArray;
    }

    /**
     * Starts from the cached app details, then adds two strings from the custom parameters, each
     * "" when absent, and finally the optional extra object.
     */
    private JSONObject buildCustomParams(Bundle params, @Nullable JSONObject additional, Context context) {
        JSONObject custom = JsonUtils.shallowCopy(getCachedAppInfo(context));

        JsonUtils.putString(
                custom,
                StringDecoder.decode(""),
                params.getString(StringDecoder.decode(""), "")
        );

        JsonUtils.putString(
                custom,
                StringDecoder.decode(""),
                params.getString(StringDecoder.decode(""), "")
        );

        JsonUtils.putJSONObjectIfValid(custom, StringDecoder.decode(""), additional);
        return custom;
    }

    /**
     * Every device-derived value is looked up in deviceData by a decoded key. String fields go
     * through String.valueOf, so a missing entry becomes the text null.
     */
    private JSONObject buildMediationInfo(@Nullable JSONObject additional,
                                          Map<String, Object> deviceData,
                                          SdkCore sdk) {
        JSONObject mediation = new JSONObject();

        JsonUtils.putString(
                mediation,
                StringDecoder.decode(""),
                String.valueOf(deviceData.get(StringDecoder.decode("")))
        );

        JsonUtils.putBoolean(
                mediation,
                StringDecoder.decode(""),
                (Boolean) deviceData.get(StringDecoder.decode(""))
        );

        JsonUtils.putBoolean(
                mediation,
                StringDecoder.decode(""),
                (Boolean) deviceData.get(StringDecoder.decode(""))
        );

        JsonUtils.putString(
                mediation,
                StringDecoder.decode(""),
                String.valueOf(deviceData.get(StringDecoder.decode("")))
        );

        JsonUtils.putString(
                mediation,
                StringDecoder.decode(""),
                String.valueOf(deviceData.get(StringDecoder.decode("")))
        );

        JsonUtils.putString(
                mediation,
                StringDecoder.decode(""),
                String.valueOf(deviceData.get(StringDecoder.decode("")))
        );

        // This field is a decoded constant rather than a device value.
        JsonUtils.putString(
                mediation,
                StringDecoder.decode(""),
                StringDecoder.decode("")
        );

        JsonUtils.putString(
                mediation,
                StringDecoder.decode(""),
                String.valueOf(deviceData.get(StringDecoder.decode("")))
        );

        // A constant 1 goes here, and the next field comes from JsonParams.getOrientation rather
        // than from deviceData.
        JsonUtils.putInt(mediation, StringDecoder.decode(""), 1);

        JsonUtils.putInt(mediation, StringDecoder.decode(""), JsonParams.getOrientation(sdk));

        JsonUtils.putInt(
                mediation,
                StringDecoder.decode(""),
                (Integer) deviceData.get(StringDecoder.decode(""))
        );

        JsonUtils.putInt(
                mediation,
                StringDecoder.decode(""),
                (Integer) deviceData.get(StringDecoder.decode(""))
        );

        JsonUtils.putJSONObjectIfValid(mediation, StringDecoder.decode(""), additional);
        return mediation;
    }

    /**
     * Built like wrapObject, but buildSignalRequest passes privacyExtras here and wrappedExtras
     * there.
     */
    private JSONObject wrapExtraObject(@Nullable JSONObject extra) {
        JSONObject wrapper = new JSONObject();
        JsonUtils.putJSONObjectIfValid(wrapper, StringDecoder.decode(""), extra);
        return wrapper;
    }

    private JSONObject buildPrivacyConsent(@Nullable JSONObject additional, Context context) {
        JSONObject consent = new JSONObject();

        // The flag is written only when it is non-null, so an unknown value leaves the key out
        // instead of writing false.
        Boolean privacyFlag = com.applovin.impl.b.a_2.a().a(context);
        if (privacyFlag != null) {
            JsonUtils.putBoolean(consent, StringDecoder.decode(""), privacyFlag);
        }

        JsonUtils.putJSONObjectIfValid(consent, StringDecoder.decode(""), additional);
        return consent;
    }

    /**
     * Two integers read from deviceData by decoded keys and kept in a section of their own, apart
     * from the mediation fields.
     */
    private JSONObject buildIntegerExtras(Map<String, Object> deviceData) {
        JSONObject integers = new JSONObject();

        JsonUtils.putInt(integers, StringDecoder.decode(""),
                (Integer) deviceData.get(StringDecoder.decode("")));

        JsonUtils.putInt(integers, StringDecoder.decode(""),
                (Integer) deviceData.get(StringDecoder.decode("")));

        return integers;
    }

    /**
     * App info comes from the collector if present, else from the provider. The flag-dependent
     * string is added only when the flag is non-null and is one of two decoded values chosen by
     * the flag.
     */
    protected JSONObject buildSdkInfo() {
        JSONObject info = new JSONObject();
        Map<String, Object> storage = sdk.getDataCollector() != null
                ? sdk.getDataCollector().getAppInfo()
                : sdk.getDataProvider().getAppInfo();

        Object identifier = storage.get(StringDecoder.decode(""));
        JsonUtils.putObject(info, StringDecoder.decode(""), identifier);

        Boolean privacyFlag = com.applovin.impl.b.a_2.c().a(SdkCore.getApplicationContext());
        if (privacyFlag != null) {
            JsonUtils.putString(
                    info,
                    StringDecoder.decode(""),
                    StringDecoder.decode(privacyFlag ? "" : "")
            );
        }

        return info;
    }

    // App info is built once and reused for later requests.
    private static JSONObject getCachedAppInfo(Context context) {
        JSONObject info = cachedAppInfo;
        if (info != null) {
            return info;
        }

        PackageManager pm = context.getPackageManager();
        ApplicationInfo appInfo = context.getApplicationInfo();
        PackageInfo packageInfo = null;

        // If the package lookup throws, packageInfo stays null and the version field is written as
        // an empty string, so building the request goes on.
        try {
            packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (Throwable ignored) {
        }

        JSONObject body = new JSONObject();

        JsonUtils.putString(
                body,
                StringDecoder.decode(""),
                pm.getApplicationLabel(appInfo).toString()
        );

        JsonUtils.putString(
                body,
                StringDecoder.decode(""),
                appInfo.packageName
        );

        JsonUtils.putString(
                body,
                StringDecoder.decode(""),
                packageInfo != null ? packageInfo.versionName : ""
        );

        cachedAppInfo = body;
        return body;
    }

    /**
     * Up to seven optional JSON objects, each routed by buildSignalRequest into its own section of
     * the signal body.
     */
    public static class ExtraPayload {
        @Nullable
        private final JSONObject baseExtras;
        @Nullable
        private final JSONObject adFormatExtras;
        @Nullable
        private final JSONObject customExtras;
        @Nullable
        private final JSONObject mediationExtras;
        @Nullable
        private final JSONObject privacyExtras;
        @Nullable
        private final JSONObject wrappedExtras;
        @Nullable
        private final JSONObject consentExtras;

        ExtraPayload(@Nullable JSONObject baseExtras,
                     @Nullable JSONObject adFormatExtras,
                     @Nullable JSONObject customExtras,
                     @Nullable JSONObject mediationExtras,
                     @Nullable JSONObject privacyExtras,
                     @Nullable JSONObject wrappedExtras,
                     @Nullable JSONObject consentExtras) {
            this.baseExtras = baseExtras;
            this.adFormatExtras = adFormatExtras;
            this.customExtras = customExtras;
            this.mediationExtras = mediationExtras;
            this.privacyExtras = privacyExtras;
            this.wrappedExtras = wrappedExtras;
            this.consentExtras = consentExtras;
        }

        public static Builder builder() {
            return new Builder();
        }

        /**
         * Only four of the seven fields have setters here; customExtras, mediationExtras and
         * wrappedExtras keep their null default unless assigned directly.
         */
        public static class Builder {
            private JSONObject baseExtras;
            @Nullable
            private JSONObject adFormatExtras;
            @Nullable
            private JSONObject customExtras;
            @Nullable
            private JSONObject mediationExtras;
            @Nullable
            private JSONObject privacyExtras;
            @Nullable
            private JSONObject wrappedExtras;
            @Nullable
            private JSONObject consentExtras;

            Builder() {
            }

            public Builder setBaseExtras(@Nullable JSONObject baseExtras) {
                this.baseExtras = baseExtras;
                return this;
            }

            public Builder setAdFormatExtras(@Nullable JSONObject adFormatExtras) {
                this.adFormatExtras = adFormatExtras;
                return this;
            }

            public Builder setPrivacyExtras(@Nullable JSONObject privacyExtras) {
                this.privacyExtras = privacyExtras;
                return this;
            }

            public Builder setConsentExtras(@Nullable JSONObject consentExtras) {
                this.consentExtras = consentExtras;
                return this;
            }

            @Override
            public String toString() {
                return StringDecoder.decode("") + this.baseExtras + StringDecoder.decode("") +
                        this.adFormatExtras + StringDecoder.decode("") + this.customExtras + StringDecoder.decode("") +
                        this.mediationExtras + StringDecoder.decode("") + this.privacyExtras + StringDecoder.decode("") +
                        this.wrappedExtras + StringDecoder.decode("") + this.consentExtras + StringDecoder.decode("");
            }

            /**
             * Every field is passed through as is, nulls included; unlike AdRequestConfig.Builder,
             * no defaults are filled in.
             */
            public ExtraPayload build() {
                return new ExtraPayload(
                        baseExtras,
                        adFormatExtras,
                        customExtras,
                        mediationExtras,
                        privacyExtras,
                        wrappedExtras,
                        consentExtras
                );
            }
        }
    }
}
