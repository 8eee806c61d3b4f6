// Stand-in for the AppLovin SDK's served-ad base (the SDK is not served): an ad read from its JSON.
package com.applovin.impl.sdk.ad;

import com.applovin.impl.sdk.AppLovinAdBase;
import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.result.TaskResult;
import com.applovin.impl.sdk.utils.JsonUtils;

import android.net.Uri;

import com.applovin.impl.sdk.utils.CollectionUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds the ad's zone and the URIs of its cached files to an ad read from JSON. Most getters read
 * one key from the ad JSON and fall back to a default. The resource lists are split out of a
 * single string value.
 */
public class AppLovinAdImpl2 extends AppLovinAdImpl {
    private final AdZone zone;
    private final List<Uri> cachedUris = new ArrayList<>();
    private Uri cachedVideoUri;
    private Uri cachedClosedCaptionUri;
    private volatile boolean shown;

    public AppLovinAdImpl2(JSONObject adObject, JSONObject fullResponse, AdZone zone, SdkCore sdk) {
        super(adObject, fullResponse, sdk);
        this.zone = zone;
    }

    public AdZone getAdZone() {
        return zone;
    }

    public String getClCode() {
        return JsonUtils.getString(adObject, "clcode", "");
    }

    public TaskResult getAdInfoResult() {
        return new TaskResult(getClCode(), JsonUtils.toStringMap(JsonUtils.getJSONObject(adObject, "ad_info", null)));
    }

    public String getNetworkName() {
        return JsonUtils.getString(adObject, "network_name", "");
    }

    /** The prefix the ad's cached files are named with. */
    public String getCachePrefix() {
        return JsonUtils.getString(adObject, "cache_prefix", null);
    }

    public boolean isCacheable() {
        return JsonUtils.getBoolean(adObject, "cacheable", true);
    }

    public boolean shouldUrlEncodeResourcePath() {
        return JsonUtils.getBoolean(adObject, "url_encode_resource_path", false);
    }

    public boolean shouldUseCachedHtmlUri() {
        return JsonUtils.getBoolean(adObject, "use_cached_html_uri", false);
    }

    public boolean shouldCancelHtmlCachingIfShown() {
        return JsonUtils.getBoolean(adObject, "cancel_html_caching_if_shown", false);
    }

    /** The URLs of the resources to cache. */
    public List<String> getResourceUrls() {
        return CollectionUtils.explode(JsonUtils.getString(adObject, "resource_urls", ""));
    }

    public List<String> getRequiredUrls() {
        return CollectionUtils.explode(JsonUtils.getString(adObject, "required_urls", ""));
    }

    public String getPrimaryUrl() {
        return JsonUtils.getString(adObject, "primary_url", "");
    }

    public Uri getClosedCaptionUri() {
        String url = JsonUtils.getString(adObject, "closed_captions", null);
        return url != null ? Uri.parse(url) : null;
    }

    public void setCachedVideoUri(Uri uri) {
        cachedVideoUri = uri;
    }

    public void setCachedClosedCaptionUri(Uri uri) {
        cachedClosedCaptionUri = uri;
    }

    public synchronized void addCachedUri(Uri uri) {
        cachedUris.add(uri);
    }

    public boolean hasShown() {
        return shown;
    }
}
