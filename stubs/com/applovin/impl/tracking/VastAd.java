// Stand-in for the AppLovin SDK's VAST ad model (the SDK is not served): what a parsed VAST response holds; com.applovin.impl.c.a_2 gives it its short names.
package com.applovin.impl.tracking;

import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.ad.AdType;
import com.applovin.sdk.AppLovinAdType;

import org.json.JSONObject;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class VastAd extends com.applovin.impl.c.a_2 {
    private final Builder b;
    private final TrackerQueue trackerQueue = new TrackerQueue();

    private VastAd(Builder builder) {
        super(builder.adJson != null ? builder.adJson : new JSONObject(), builder.settings, builder.sdk, builder.creationTime);
        this.b = builder;
    }

    public JSONObject getAdJson() {
        return b.adJson;
    }

    public AdType getAd() {
        return b.ad;
    }

    /** VAST responses here carry no reward, so they are regular ads. */
    public AppLovinAdType getType() {
        return AppLovinAdType.REGULAR;
    }

    public String getTitle() {
        return b.title;
    }

    public String getDescription() {
        return b.description;
    }

    public VastVideoInfo getVideoInfo() {
        return b.videoInfo;
    }

    public VastMediaFile getCompanion() {
        return b.mediaFile;
    }

    public VastCompanionAdList getCompanionAdData() {
        return b.companions;
    }

    public Set<TrackingEvent> getTrackers() {
        return Collections.unmodifiableSet(b.trackers);
    }

    public Set<TrackingEvent> getOtherTrackers() {
        return Collections.unmodifiableSet(b.otherTrackers);
    }

    /** Seconds into the video when it may be skipped, or -1 when it may not. */
    public float getSkipOffset() {
        return (float) adObject.optDouble("skip_offset", -1);
    }

    public String getOpenMeasurementContentUrl() {
        return com.applovin.impl.sdk.utils.JsonUtils.getString(adObject, "om_content_url", null);
    }

    public String getOpenMeasurementCustomReferenceData() {
        return com.applovin.impl.sdk.utils.JsonUtils.getString(adObject, "om_custom_reference_data", null);
    }

    public TrackerQueue getTrackerQueue() {
        return trackerQueue;
    }

    @Override
    public String toString() {
        return "VastAd{title=" + b.title + ", videoInfo=" + b.videoInfo + ", trackers=" + b.trackers.size() + "}";
    }

    /** Fires the ad's impression trackers once. */
    public class TrackerQueue {
        private boolean fired;

        public synchronized void fire() {
            if (!fired) {
                fired = true;
                TrackingUtils.fireTrackers(b.trackers, b.sdk);
            }
        }
    }

    public static class Builder {
        private SdkCore sdk;
        private JSONObject adJson;
        private JSONObject settings;
        private AdType ad;
        private long creationTime;
        private String title;
        private String description;
        private VastCreative creative;
        private VastVideoInfo videoInfo;
        private VastMediaFile mediaFile;
        private VastCompanionAdList companions;
        private Set<TrackingEvent> trackers = new HashSet<>();
        private Set<TrackingEvent> otherTrackers = new HashSet<>();

        public Builder setSdk(SdkCore sdk) {
            this.sdk = sdk;
            return this;
        }

        public Builder setAdJson(JSONObject adJson) {
            this.adJson = adJson;
            return this;
        }

        public Builder setSettings(JSONObject settings) {
            this.settings = settings;
            return this;
        }

        public Builder setAd(AdType ad) {
            this.ad = ad;
            return this;
        }

        public Builder setCreationTime(long creationTime) {
            this.creationTime = creationTime;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setCreative(VastCreative creative) {
            this.creative = creative;
            return this;
        }

        public Builder setVideoInfo(VastVideoInfo videoInfo) {
            this.videoInfo = videoInfo;
            return this;
        }

        public Builder setMediaFile(VastMediaFile mediaFile) {
            this.mediaFile = mediaFile;
            return this;
        }

        public Builder setCompanions(VastCompanionAdList companions) {
            this.companions = companions;
            return this;
        }

        public Builder setTrackers(Set<TrackingEvent> trackers) {
            this.trackers = trackers;
            return this;
        }

        public Builder setOtherTrackers(Set<TrackingEvent> otherTrackers) {
            this.otherTrackers = otherTrackers;
            return this;
        }

        public VastAd build() {
            return new VastAd(this);
        }
    }

    private com.applovin.impl.sdk.viewability.OmVideoTracker videoTracker;

    /** The Open Measurement tracker of the video. */
    @Override
    public synchronized com.applovin.impl.sdk.viewability.OmVideoTracker getViewabilityTracker() {
        if (videoTracker == null) {
            videoTracker = new com.applovin.impl.sdk.viewability.OmVideoTracker(this);
        }
        return videoTracker;
    }
}
