/*
 * Turns a server ad response into a native ad load. `run` reads the first element of an array in
 * `adObject` and the first element of that entry's media array. From that media entry it stores
 * the ad id and media URLs in fields, and it fills the shared `AdRequestConfig` builder with
 * identifiers, markup, signature, optional server parameters and three URL lists taken from
 * impression and click tracker arrays. `buildResponseBody` then turns the builder and `videoUrl`
 * into the body, so it gives complete values only after `run` has set them. The wrapped body goes
 * to a `NativeAdImpl` task on the primary queue, while an empty array at either level reports
 * `NO_FILL` to the listener instead.
 */
package com.applovin.impl.mediation.adapter.signal;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.applovin.impl.mediation.request.AdRequestConfig;
import com.applovin.impl.mediation.request.MediationResponseBuilder;
import com.applovin.impl.sdk.AppLovinError;
import com.applovin.impl.sdk.Logger2;
import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdLoadListener;
import com.applovin.impl.sdk.nativeAd.NativeAdImpl;
import com.applovin.impl.sdk.task.TaskManager;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import strings.StringDecoder;

public class NativeAdLoadTask extends MediationResponseBuilder {

    /**
     * Told directly of `NO_FILL` failures by `run`; on success it is handed to `NativeAdImpl`,
     * which reports the outcome asynchronously.
     */
    private final AppLovinNativeAdLoadListener loadListener;
    /**
     * Filled step by step in `run` and read in `buildResponseBody`; the body reflects whatever
     * setters have run by the time it is built.
     */
    private final AdRequestConfig.Builder adRequestBuilder = AdRequestConfig.builder();

    /**
     * Set only in `run`; until then these keep their initial values.
     */
    private String adId = "";
    private String mediaUrl = "";
    private String imageUrl = "";
    /**
     * Stays null when the media entry has no such key, and that null is passed as is into the
     * response body.
     */
    @Nullable
    private String videoUrl = null;

    public NativeAdLoadTask(JSONObject adObject, MaxAdapterResponseParameters parameters, MaxAdFormat adFormat,
                            AppLovinNativeAdLoadListener loadListener, SdkCore sdk) {
        // The name passed up is a fixed decoded string, the same for every instance.
        super(StringDecoder.decode(""), adObject, parameters, adFormat, sdk);
        this.loadListener = loadListener;
    }

    @Override
    protected JSONObject buildResponseBody() {
        // Builds the config from the builder's current state, so it must be called after `run` has
        // applied every setter.
        JSONObject jsonObject = buildRequestBody(adRequestBuilder.build());
        JsonUtils.putString(jsonObject, StringDecoder.decode(""), StringDecoder.decode(""));
        JsonUtils.putString(jsonObject, StringDecoder.decode(""), StringDecoder.decode(""));
        JsonUtils.putString(jsonObject, StringDecoder.decode(""), videoUrl);
        return jsonObject;
    }

    @Override
    public void run() {
        // A missing key falls back to an empty array, so a missing and an empty list both end in
        // `NO_FILL`.
        JSONArray adsArray = JsonUtils.getJSONArray(adObject, StringDecoder.decode(""), new JSONArray());
        if (adsArray.length() == 0) {
            if (Logger2.isEnabled()) {
                logger.d(StringDecoder.decode(""),
                        StringDecoder.decode(""));
            }
            loadListener.onNativeAdLoadFailed(AppLovinError.NO_FILL);
            return;
        }

        // Only the first ad is used and any further entries are ignored; a non-object element
        // becomes an empty object, and its lookups then fall back to their defaults.
        final JSONObject adObject = JsonUtils.getJSONObject(adsArray, 0, new JSONObject());
        final JSONArray mediaArray = JsonUtils.getJSONArray(adObject, StringDecoder.decode(""), new JSONArray());
        // Used only in log messages.
        final String starRating = JsonUtils.getString(adObject, StringDecoder.decode(""), "");
        if (mediaArray.length() == 0) {
            if (Logger2.isEnabled()) {
                logger.d(StringDecoder.decode(""),
                        StringDecoder.decode(""));
            }
            loadListener.onNativeAdLoadFailed(AppLovinError.NO_FILL);
            return;
        }

        // As with the ads array, only the first media entry is read.
        JSONObject mediaObject = JsonUtils.getJSONObject(mediaArray, 0, new JSONObject());
        adId = JsonUtils.getString(mediaObject, StringDecoder.decode(""), "");
        if (Logger2.isEnabled()) {
            logger.log(StringDecoder.decode(""),
                    StringDecoder.decode("") + adId + StringDecoder.decode("") + starRating + StringDecoder.decode(""));
        }

        mediaUrl = JsonUtils.getString(mediaObject, StringDecoder.decode(""), "");
        imageUrl = JsonUtils.getString(mediaObject, StringDecoder.decode(""), "");
        // Unlike the other URLs this defaults to null rather than an empty string.
        videoUrl = JsonUtils.getString(mediaObject, StringDecoder.decode(""), null);

        JSONObject requestObject = mediaObject;
        // The partner id is a fixed value, not read from the response.
        adRequestBuilder.setPartnerId(StringDecoder.decode(""));
        adRequestBuilder.setAdUnitId(JsonUtils.getString(requestObject, StringDecoder.decode(""), ""));
        adRequestBuilder.setPlacementId(JsonUtils.getString(requestObject, StringDecoder.decode(""), ""));
        adRequestBuilder.setAdMarkup(JsonUtils.getString(requestObject, StringDecoder.decode(""), ""));
        adRequestBuilder.setSignature(JsonUtils.getString(requestObject, StringDecoder.decode(""), null));

        final JSONArray serverParametersArray = JsonUtils.getJSONArray(requestObject, StringDecoder.decode(""), new JSONArray());
        // Server parameters are optional: only the first element is used, and only if it is an
        // object; otherwise custom data, timeout and retries are never set. Missing keys inside it
        // give null or 0.
        if (serverParametersArray.length() > 0) {
            JSONObject serverParameters = serverParametersArray.optJSONObject(0);
            if (serverParameters != null) {
                adRequestBuilder.setCustomData(JsonUtils.getString(serverParameters, StringDecoder.decode(""), null));
                adRequestBuilder.setTimeoutMillis(JsonUtils.getInt(serverParameters, StringDecoder.decode(""), 0));
                adRequestBuilder.setMaxRetries(JsonUtils.getInt(serverParameters, StringDecoder.decode(""), 0));
            }
        }

        // The impression list comes from the media entry and may be null; every helper below
        // checks for null before iterating.
        final JSONArray impressionUrls = JsonUtils.getJSONArray(requestObject, StringDecoder.decode(""), null);
        final JSONObject media = JsonUtils.getJSONObject(adObject, StringDecoder.decode(""), null);
        // Read from the whole response field, not from the first ad entry used on the line above.
        final JSONObject creativeExtensions = JsonUtils.getJSONObject(this.adObject, StringDecoder.decode(""), null);
        final JSONArray clickUrls = JsonUtils.getJSONArray(creativeExtensions, StringDecoder.decode(""), null);
        // The three helpers scan the same impression list with different filters, so one tracker
        // entry can appear in several lists.
        adRequestBuilder.setNetworkConfigs(extractUrlArray(media, impressionUrls));
        adRequestBuilder.setTrackingUrls(collectDecodedUrls(impressionUrls, clickUrls));
        adRequestBuilder.setClickUrls(collectUrls(media, impressionUrls, clickUrls));

        // Must come after all builder setters above, since the body snapshots the builder.
        final JSONObject mediationResponse = wrapResponse(buildResponseBody());

        if (Logger2.isEnabled()) {
            logger.log(StringDecoder.decode(""),
                    StringDecoder.decode("") + starRating + StringDecoder.decode(""));
        }

        // Loading continues on the task manager; from here on the listener is called by
        // `NativeAdImpl`, not by this task.
        final NativeAdImpl ad = new NativeAdImpl(mediationResponse, loadListener, sdk);
        sdk.getTaskManager().submit(ad, TaskManager.QueueType.PRIMARY);
    }

    /**
     * Builds the click list in a fixed order: two media fields, then matching impression entries,
     * then click entries filtered by name only. Duplicates are kept. For example, both media
     * fields set, two matching impression entries and one matching click entry give five URLs.
     */
    private List<String> collectUrls(final JSONObject media, final JSONArray impressionUrls, final JSONArray clickUrls) {
        final List<String> result = new ArrayList<>();
        final String link = JsonUtils.getString(media, StringDecoder.decode(""), null);
        if (StringUtils.isValidString(link)) {
            if (Logger2.isEnabled()) {
                logger.log(StringDecoder.decode(""), StringDecoder.decode("") + link);
            }
            result.add(link);
        }

        final String url = JsonUtils.getString(media, StringDecoder.decode(""), null);
        if (StringUtils.isValidString(url)) {
            if (Logger2.isEnabled()) {
                logger.log(StringDecoder.decode(""),
                        StringDecoder.decode("") + url);
            }
            result.add(url);
        }

        if (impressionUrls != null) {
            for (int i = 0; i < impressionUrls.length(); i++) {
                final Object urlObject = JsonUtils.getObjectAtIndex(impressionUrls, i, null);
                String extractedUrl = extractStringField(urlObject, StringDecoder.decode(""), StringDecoder.decode(""));
                // The second type and name filter is tried on the same entry only when the first
                // match yields no valid string.
                if (!StringUtils.isValidString(extractedUrl)) {
                    extractedUrl = extractStringField(urlObject, StringDecoder.decode(""), StringDecoder.decode(""));
                }

                if (!TextUtils.isEmpty(extractedUrl)) {
                    if (Logger2.isEnabled()) {
                        logger.log(StringDecoder.decode(""),
                                StringDecoder.decode("") + extractedUrl);
                    }
                    result.add(extractedUrl);
                }
            }
        }
        if (clickUrls != null) {
            for (int i = 0; i < clickUrls.length(); i++) {
                final Object urlObject = JsonUtils.getObjectAtIndex(clickUrls, i, null);
                // A null type filter accepts any type, so only the name is compared.
                final String extractedUrl = extractStringField(urlObject, null, StringDecoder.decode(""));
                if (!TextUtils.isEmpty(extractedUrl)) {
                    if (Logger2.isEnabled()) {
                        logger.log(StringDecoder.decode(""),
                                StringDecoder.decode("") + extractedUrl);
                    }
                    result.add(extractedUrl);
                }
            }
        }

        return result;
    }

    /**
     * Same first media field and first impression filter as `collectUrls`, but with no fallback
     * and no click entries, returned as a `JSONArray`.
     */
    private JSONArray extractUrlArray(final JSONObject media, final JSONArray impressionUrls) {
        final JSONArray result = new JSONArray();
        final String link = JsonUtils.getString(media, StringDecoder.decode(""), null);
        if (StringUtils.isValidString(link)) {
            if (Logger2.isEnabled()) {
                logger.log(StringDecoder.decode(""),
                        StringDecoder.decode("") + link);
            }
            result.put(link);
        }
        if (impressionUrls != null) {
            for (int i = 0; i < impressionUrls.length(); i++) {
                final Object urlObject = JsonUtils.getObjectAtIndex(impressionUrls, i, null);
                final String urlString = extractStringField(urlObject, StringDecoder.decode(""), StringDecoder.decode(""));
                if (!TextUtils.isEmpty(urlString)) {
                    if (Logger2.isEnabled()) {
                        logger.log(StringDecoder.decode(""),
                                StringDecoder.decode("") + urlString);
                    }
                    result.put(urlString);
                }
            }
        }
        return result;
    }

    /**
     * Gathers impression and click entries matched by name only and percent-decodes each, so
     * `a%20b` becomes `a b`; empty values are skipped.
     */
    private List<String> collectDecodedUrls(final JSONArray impressionUrls, final JSONArray clickUrls) {
        final List<String> result = new ArrayList<>();
        if (impressionUrls != null) {
            for (int i = 0; i < impressionUrls.length(); i++) {
                final Object urlObject = JsonUtils.getObjectAtIndex(impressionUrls, i, null);
                final String url = extractStringField(urlObject, null, StringDecoder.decode(""));
                if (!TextUtils.isEmpty(url)) {
                    result.add(Uri.decode(url));
                }
            }
        }
        if (clickUrls != null) {
            for (int i = 0; i < clickUrls.length(); i++) {
                final Object urlObject = JsonUtils.getObjectAtIndex(clickUrls, i, null);
                final String url = extractStringField(urlObject, null, StringDecoder.decode(""));
                if (!TextUtils.isEmpty(url)) {
                    result.add(Uri.decode(url));
                }
            }
        }
        return result;
    }

    /**
     * Returns a string field of the given JSON object, or null when it is no JSON object or
     * its type or name does not match the given (non-empty) filters.
     */
    @Nullable
    private String extractStringField(final Object container, final String targetType, final String targetName) {
        if (!(container instanceof JSONObject)) {
            return null;
        }

        final JSONObject containerObject = (JSONObject) container;
        // Missing type or name fields default to empty, so a non-empty filter never matches an
        // entry that lacks them.
        final String type = JsonUtils.getString(containerObject, StringDecoder.decode(""), "");
        final String name = JsonUtils.getString(containerObject, StringDecoder.decode(""), "");

        // A null or empty filter skips its check; comparisons ignore case.
        if (StringUtils.isValidString(targetType) && !targetType.equalsIgnoreCase(type)) {
            return null;
        }

        if (StringUtils.isValidString(targetName) && !targetName.equalsIgnoreCase(name)) {
            return null;
        }

        // Returns null when the value key is absent, which callers treat as no match.
        return JsonUtils.getString(containerObject, StringDecoder.decode(""), null);
    }
}
