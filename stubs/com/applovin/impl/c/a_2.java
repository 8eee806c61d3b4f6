// Stand-in for the AppLovin SDK's VAST ad under its short names (the SDK is not served): what the VAST cache task reads and sets on a parsed VAST ad (VastAd).
package com.applovin.impl.c;

import android.net.Uri;

import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.tracking.VastCompanionAd;
import com.applovin.impl.tracking.VastCompanionAdList;
import com.applovin.impl.tracking.VastMediaFile;

import org.json.JSONObject;

import java.util.List;

public abstract class a_2 extends com.applovin.impl.sdk.ad.e_2 {
    /** Which resources are cached first when caching in stages: a, the video; b, the companion. */
    public enum b_2 {
        a, b
    }

    /** When the ad finished loading, or failed to. */
    public static class LoadOutcome {
        private volatile long receivedAtMillis;
        private volatile long failedAtMillis;

        public void c() {
            receivedAtMillis = System.currentTimeMillis();
        }

        public void e() {
            failedAtMillis = System.currentTimeMillis();
        }
    }

    private final long createdAtMillis;
    private final LoadOutcome outcome = new LoadOutcome();
    private d_2 creative;
    private o_2 companionResource;
    private volatile String html;
    private volatile boolean hasCachedResources;
    private volatile boolean cachingDone;

    protected a_2(JSONObject adJson, JSONObject settings, SdkCore sdk, long createdAtMillis) {
        super(adJson, settings, com.applovin.impl.sdk.ad.d_2.a(adJson), sdk);
        this.createdAtMillis = createdAtMillis;
    }

    /** The video file the VAST response names (VastAd's getter). */
    public abstract VastMediaFile getCompanion();

    /** The companion ads the VAST response names. */
    public abstract VastCompanionAdList getCompanionAdData();

    public long getCreatedAtMillis() {
        return createdAtMillis;
    }

    /** Whether there is a video to cache. */
    public boolean aW() {
        return getCompanion() != null && getCompanion().getMediaUri() != null;
    }

    /** The video creative, its media a file to download. */
    public synchronized d_2 aQ() {
        if (creative == null && aW()) {
            creative = new d_2(new i_2(i_2.a_2.b, getCompanion().getMediaUri(), null));
        }
        return creative;
    }

    /** Whether there is a companion to cache. */
    public boolean aX() {
        return aO() != null && !aO().getCompanions().isEmpty();
    }

    public VastCompanionAdList aO() {
        return getCompanionAdData();
    }

    /** The first companion's resource. */
    public synchronized o_2 aP() {
        if (companionResource == null && aX()) {
            VastCompanionAd companion = aO().getCompanions().get(0);
            String content = companion.getContent();
            companionResource = new o_2(content != null ? Uri.parse(content) : null);
        }
        return companionResource;
    }

    /** Where the ad's HTML template is, if it names one. */
    public Uri aV() {
        String url = JsonUtils.getString(adObject, "html_template_url", null);
        return url != null ? Uri.parse(url) : null;
    }

    public String aU() {
        return html != null ? html : JsonUtils.getString(adObject, "html_template", null);
    }

    public void a(String html) {
        this.html = html;
    }

    public List<String> I() {
        return getResourceUrls();
    }

    public boolean q() {
        return JsonUtils.getBoolean(adObject, "html_template_om_enabled", false);
    }

    public boolean isOpenMeasurementEnabled() {
        return JsonUtils.getBoolean(adObject, "omsdk_enabled", false);
    }

    /** Whether resources are cached in stages. */
    public boolean f() {
        return JsonUtils.getBoolean(adObject, "cache_in_stages", false);
    }

    /** Whether the ad is reported as received before its resources are cached. */
    public boolean m() {
        return JsonUtils.getBoolean(adObject, "notify_before_caching", false);
    }

    public b_2 l() {
        return JsonUtils.getBoolean(adObject, "cache_companion_first", false) ? b_2.b : b_2.a;
    }

    public LoadOutcome g() {
        return outcome;
    }

    public void a(boolean hasCachedResources) {
        this.hasCachedResources = hasCachedResources;
    }

    /** Marks the caching done. */
    public void b() {
        cachingDone = true;
    }

    /** The kinds of VAST trackers: a, impression; b, click; d, video; e, companion; h, error. */
    public enum c_2 {
        a, b, c, d, e, f, g, h
    }

    public abstract java.util.Set<com.applovin.impl.tracking.TrackingEvent> getTrackers();

    public abstract java.util.Set<com.applovin.impl.tracking.TrackingEvent> getOtherTrackers();

    public abstract com.applovin.impl.tracking.VastVideoInfo getVideoInfo();

    @Override
    public abstract com.applovin.impl.sdk.viewability.OmVideoTracker getViewabilityTracker();

    /** The trackers of that kind under that event name: impressions are the ad's trackers, the rest its other trackers. */
    public java.util.Set<com.applovin.impl.tracking.k_2> a(c_2 kind, String eventName) {
        java.util.Set<com.applovin.impl.tracking.k_2> trackers = new java.util.HashSet<>();
        for (com.applovin.impl.tracking.TrackingEvent event : kind == c_2.a ? getTrackers() : getOtherTrackers()) {
            if (eventName.equals(StringUtils.emptyIfNull(event.getTrackingName()))) {
                trackers.add(new com.applovin.impl.tracking.k_2(event));
            }
        }
        return trackers;
    }
}
