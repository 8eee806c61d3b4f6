/*
 * Caches an ad's HTML resources and video to local files, then tells the load listener that the ad
 * is ready. run first lets the parent register the task. It then chooses an order for refreshing
 * cached URIs, caching HTML, caching video and notifying the listener, based on whether the ad is
 * already cached and on two flags. Finally it records tracking data and unregisters. Every caching
 * helper it uses comes from ResourceCacheTask and writes into the shared ad object.
 */
package com.applovin.impl.sdk.task;

import android.net.Uri;

import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.Logger2;
import com.applovin.impl.sdk.ad.AdImpl;
import com.applovin.impl.sdk.state.AdTracker;
import com.applovin.sdk.AppLovinAdLoadListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AdCacheTask extends ResourceCacheTask {
    private final AdImpl ad;
    /**
     * When the ad is already cached, true makes the listener hear of the ad before HTML caching
     * rather than after it.
     */
    private boolean notifyFirst;
    /**
     * When true and the ad is not cached, the listener is notified first and only HTML is cached,
     * so video caching is skipped for this run.
     */
    private boolean skipCaching;

    public AdCacheTask(AdImpl ad2, SdkCore sdk, AppLovinAdLoadListener listener) {
        super(StringDecoder.StringDecoder.decode(""), ad2, sdk, listener);
        this.ad = ad2;
    }

    private void cacheHtml() {
        if (Logger2.isEnabled()) {
            this.logger.d(this.tag, StringDecoder.StringDecoder.decode(""));
        }
        String html = this.ad.getHtml();
        String cachedHtml = cacheHtmlResources(html, this.ad.getResourceUrls(), this.ad);
        // The open measurement script goes in only when the ad both requires and enables it, and
        // only after resource references have been rewritten.
        if (this.ad.isOpenMeasurementRequired() && this.ad.isOpenMeasurementEnabled()) {
            cachedHtml = this.sdk.getOpenMeasurementManager().injectScript(cachedHtml);
        }
        this.ad.setHtml(cachedHtml);
        this.ad.setHtmlCached(true);
        if (Logger2.isEnabled()) {
            this.logger.d(this.tag, StringDecoder.StringDecoder.decode("") + this.ad.getAdIdNumber());
        }
        this.logger.info(this.tag, StringDecoder.StringDecoder.decode("") + this.ad.getHtml());
    }

    private void cacheVideo() {
        // Once a matching mediated result has set the override flag, video caching does nothing at
        // all.
        if (!isMediationOverridden()) {
            Uri videoUri = resolveUri(this.ad.getVideoUrl());
            if (videoUri != null) {
                if (this.ad.shouldUseCachedHtmlUri()) {
                    // Only the first occurrence of the original video URL is swapped for the local
                    // URI. Quoting makes regex characters in either URL, such as ? or +, match and
                    // insert literally.
                    this.ad.setHtml(this.ad.getHtml().replaceFirst(Pattern.quote(this.ad.getOriginalVideoUrl()), Matcher.quoteReplacement(videoUri.toString())));
                    if (Logger2.isEnabled()) {
                        this.logger.d(this.tag, StringDecoder.StringDecoder.decode(""));
                    }
                }
                this.ad.clearVideoCache();
                this.ad.setVideoUri(videoUri);
            }
        }
    }

    public void setNotifyFirst(boolean notifyFirst2) {
        this.notifyFirst = notifyFirst2;
    }

    public void setSkipCaching(boolean skipCaching2) {
        this.skipCaching = skipCaching2;
    }

    @Override
    public void run() {
        super.run();
        boolean isCached = this.ad.isCached();
        boolean shouldBeNotifiedFirst = this.skipCaching;
        // Three orders follow. A cached ad gets notified before or after HTML caching as
        // notifyFirst says, then video is cached. A skip-caching ad is notified, then only HTML is
        // cached. Otherwise everything is cached before notification.
        if (isCached || shouldBeNotifiedFirst) {
            if (Logger2.isEnabled()) {
                this.logger.d(this.tag, StringDecoder.StringDecoder.decode("") + this.ad.getAdIdNumber() + StringDecoder.StringDecoder.decode(""));
            }
            applyCachedUris();
            if (isCached) {
                if (this.notifyFirst) {
                    notifyAdReceived();
                }
                cacheHtml();
                if (!this.notifyFirst) {
                    notifyAdReceived();
                }
                cacheVideo();
            } else {
                notifyAdReceived();
                cacheHtml();
            }
        } else {
            if (Logger2.isEnabled()) {
                this.logger.d(this.tag, StringDecoder.StringDecoder.decode("") + this.ad.getAdIdNumber() + StringDecoder.StringDecoder.decode(""));
            }
            applyCachedUris();
            cacheHtml();
            cacheVideo();
            notifyAdReceived();
        }
        // Latency runs from ad creation to the end of caching and is taken before the tracking
        // calls add their own time.
        long adLatencyMillis = System.currentTimeMillis() - this.ad.getCreatedAtMillis();
        AdTracker.trackAd(this.ad, this.sdk);
        AdTracker.trackDurationForAd(adLatencyMillis, this.ad, this.sdk);
        trackStats(this.ad);
        unregister();
    }
}
