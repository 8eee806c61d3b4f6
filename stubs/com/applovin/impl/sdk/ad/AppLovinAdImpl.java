// Stand-in for the AppLovin SDK's ad implementation (the SDK is not served).
package com.applovin.impl.sdk.ad;

import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.applovin.impl.sdk.AppLovinAdBase;
import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.viewability.OmSessionTracker;
import com.iab.omid.library.applovin.adsession.AdSessionConfiguration;
import com.iab.omid.library.applovin.adsession.AdSessionContext;

import org.json.JSONObject;

public class AppLovinAdImpl extends AppLovinAdBase {
    public AppLovinAdImpl(JSONObject adObject, JSONObject fullResponse, SdkCore sdk) {
        super(adObject, fullResponse, sdk);
    }

    /** Stores a value that the mediation layer reads back from the ad. */
    public void setMaxAdValue(String key, Object value) {
        com.applovin.impl.sdk.utils.JsonUtils.putObject(adObject, key, value);
    }

    private OmSessionTracker viewabilityTracker;

    public int getAdIdNumber() {
        return JsonUtils.getInt(adObject, "ad_id", -1);
    }

    public Uri getVideoUri() {
        String url = JsonUtils.getString(adObject, "video", null);
        return url != null ? Uri.parse(url) : null;
    }

    public boolean hasVideoUrl() {
        return getVideoUri() != null;
    }

    /** The ad's HTML, shown in the ad's own view. */
    public String getHtmlContent() {
        return JsonUtils.getString(adObject, "html", "");
    }

    /** The HTML shown over the ad, if any. */
    public String getOverlayHtml() {
        return JsonUtils.getString(adObject, "overlay_html", null);
    }

    public boolean isOverlayObstructing() {
        return JsonUtils.getBoolean(adObject, "overlay_obstructing", false);
    }

    public boolean isIncentivized() {
        return com.applovin.sdk.AppLovinAdType.INCENTIVIZED == com.applovin.sdk.AppLovinAdType.fromString(JsonUtils.getString(adObject, "type", ""));
    }

    public boolean isLoadingSpinnerEnabled() {
        return JsonUtils.getBoolean(adObject, "show_loading_spinner", false);
    }

    /** How long after the video shows the close button fades in; -1, no close button over the video. */
    public long getCloseButtonDelayMs() {
        return JsonUtils.getLong(adObject, "close_delay_ms", 0);
    }

    public long getCloseButtonTaskDelayMs() {
        return JsonUtils.getLong(adObject, "close_task_delay_ms", 0);
    }

    public int getCloseStyle() {
        return JsonUtils.getInt(adObject, "close_style", 0);
    }

    public String getClickDestinationUrl() {
        return JsonUtils.getString(adObject, "click_url", null);
    }

    public Uri getVideoClickDestinationUri() {
        String url = JsonUtils.getString(adObject, "video_click_url", null);
        return url != null ? Uri.parse(url) : null;
    }

    public boolean isVideoClickable() {
        return JsonUtils.getBoolean(adObject, "video_clickable", false);
    }

    public boolean shouldShowProgressBar() {
        return JsonUtils.getBoolean(adObject, "progress_bar_enabled", false);
    }

    public int getProgressBarColor() {
        return Color.parseColor(JsonUtils.getString(adObject, "progress_bar_color", "#FFFFFF"));
    }

    public boolean shouldPauseInsteadOfStop() {
        return JsonUtils.getBoolean(adObject, "pause_on_end", false);
    }

    public long getPostVideoCommandDelay() {
        return JsonUtils.getLong(adObject, "post_video_command_delay_ms", 0);
    }

    /** The close delay after the ad, in seconds; -1, the close button shows at once. */
    public long getPostVideoCloseDelay() {
        return JsonUtils.getLong(adObject, "close_delay_graphic", 0);
    }

    public float getCloseDelaySeconds() {
        return (float) JsonUtils.getLong(adObject, "close_delay", 0);
    }

    public boolean shouldIncludeCloseDelay() {
        return JsonUtils.getBoolean(adObject, "include_close_delay", true);
    }

    /** Percent of the ad's length the delay for the timed event is, when no delay is given. */
    public int getAdDelayPercent() {
        return JsonUtils.getInt(adObject, "ad_delay_percent", 100);
    }

    public long getTimedEventDelayMs() {
        return JsonUtils.getLong(adObject, "timed_event_delay_ms", -1);
    }

    public int getTimedEventPercent() {
        return JsonUtils.getInt(adObject, "timed_event_percent", -1);
    }

    public int getVideoCompletionPercent() {
        return com.applovin.impl.sdk.utils.Utils.getVideoCompletionPercent(adObject);
    }

    public boolean shouldShowPreVideoAlert() {
        return JsonUtils.getBoolean(adObject, "show_pre_video_alert", false);
    }

    public boolean isDismissOnSkipEnabled() {
        return JsonUtils.getBoolean(adObject, "dismiss_on_skip", false);
    }

    public Uri getMutedIconUri() {
        String url = JsonUtils.getString(adObject, "mute_image", null);
        return url != null ? Uri.parse(url) : null;
    }

    public Uri getUnmutedIconUri() {
        String url = JsonUtils.getString(adObject, "unmute_image", null);
        return url != null ? Uri.parse(url) : null;
    }

    /** How the click destination's web view expands over the video, if the ad sets it. */
    public com.applovin.impl.adview.Worker getWebViewWorker() {
        JSONObject expand = JsonUtils.getJSONObject(adObject, "web_view_expand", null);
        return expand != null ? new com.applovin.impl.adview.Worker(JsonUtils.getBoolean(expand, "enabled", false), JsonUtils.getLong(expand, "duration_ms", 0)) : null;
    }

    /** The ad's viewability tracker; an ad here runs no Open Measurement session of its own. */
    public synchronized OmSessionTracker getViewabilityTracker() {
        if (viewabilityTracker == null) {
            viewabilityTracker = new OmSessionTracker(this) {
                @Override
                protected AdSessionContext createAdSessionContext(WebView webView) {
                    return null;
                }

                @Override
                protected AdSessionConfiguration createAdSessionConfiguration() {
                    return null;
                }

                @Override
                public void trackLoaded() {
                }
            };
        }
        return viewabilityTracker;
    }

    /** Short names: the close delay in seconds. */
    public float t() {
        return getCloseDelaySeconds();
    }

    /** Short names: the percent of the ad's length the countdown runs. */
    public int R() {
        return getAdDelayPercent();
    }

    /** Short names: the delay of the command sent after the ad. */
    public long S() {
        return getPostVideoCommandDelay();
    }

    public long ad() {
        return getTimedEventDelayMs();
    }

    public int ae() {
        return getTimedEventPercent();
    }

    public boolean af() {
        return shouldIncludeCloseDelay();
    }

    public OmSessionTracker o() {
        return getViewabilityTracker();
    }
}
