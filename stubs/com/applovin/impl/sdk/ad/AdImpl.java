// Stand-in for the AppLovin SDK's HTML/video ad (the SDK is not served): an ad read from its JSON, with its cached HTML and video.
package com.applovin.impl.sdk.ad;

import android.net.Uri;

import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.utils.JsonUtils;

import org.json.JSONObject;

/**
 * Keeps the ad's HTML and cached video URI in fields and reads everything else from the ad JSON.
 * isCached is true only after setHtmlCached(true) and, when the JSON names a video, after
 * setVideoUri gives a non-null URI.
 */
public class AdImpl extends AppLovinAdImpl2 {
    private final AdType type;
    private final long createdAtMillis = System.currentTimeMillis();
    private String html;
    private volatile boolean htmlCached;
    private Uri videoUri;

    public AdImpl(JSONObject adObject, JSONObject fullResponse, AdType type, SdkCore sdk) {
        super(adObject, fullResponse, AdZone.create(JsonUtils.getString(adObject, "zone_id", "")), sdk);
        this.type = type;
        this.html = JsonUtils.getString(adObject, "html", "");
    }

    /** Where the ad came from. */
    public AdType getSource() {
        return type;
    }

    public com.applovin.sdk.AppLovinAdType getType() {
        return com.applovin.sdk.AppLovinAdType.fromString(JsonUtils.getString(adObject, "type", ""));
    }

    public com.applovin.sdk.AppLovinAdSize getSize() {
        return com.applovin.sdk.AppLovinAdSize.fromString(JsonUtils.getString(adObject, "size", ""));
    }

    public long getCreatedAtMillis() {
        return createdAtMillis;
    }

    public synchronized String getHtml() {
        return html;
    }

    public synchronized void setHtml(String html) {
        this.html = html;
    }

    public void setHtmlCached(boolean htmlCached) {
        this.htmlCached = htmlCached;
    }

    /** Whether the HTML is cached and any video is too. */
    public boolean isCached() {
        return htmlCached && (getVideoUrl() == null || videoUri != null);
    }

    public String getVideoUrl() {
        return JsonUtils.getString(adObject, "video", null);
    }

    public String getOriginalVideoUrl() {
        return JsonUtils.getString(adObject, "original_video", getVideoUrl());
    }

    public Uri getVideoUri() {
        return videoUri != null ? videoUri : super.getVideoUri();
    }

    public void setVideoUri(Uri videoUri) {
        this.videoUri = videoUri;
    }

    public void clearVideoCache() {
        videoUri = null;
    }

    public boolean isOpenMeasurementEnabled() {
        return JsonUtils.getBoolean(adObject, "omsdk_enabled", false);
    }

    public boolean isOpenMeasurementRequired() {
        return JsonUtils.getBoolean(adObject, "omsdk_required", false);
    }
}
