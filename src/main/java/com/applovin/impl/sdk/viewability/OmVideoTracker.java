/*
 * Reports playback of a VAST video ad to Open Measurement as a native media session. It overrides
 * the session-building hooks of OmSessionTracker: a context built from the ad's companion
 * verification scripts and the manager's script, and a fixed video configuration. Once a session
 * exists, onSessionCreated stores the MediaEvents object that every media track method uses. Each
 * track method passes a labelled Runnable to the inherited execute() instead of calling the
 * library directly. AtomicBoolean flags make start and the quartiles report at most once and keep
 * buffer start and finish paired.
 */
package com.applovin.impl.sdk.viewability;

import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.applovin.impl.sdk.Logger2;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.tracking.ErrorCode;
import com.applovin.impl.tracking.TrackingUtils;
import com.applovin.impl.tracking.VastAd;
import com.applovin.impl.tracking.VastCompanionAd;
import com.applovin.impl.tracking.VastNameValue;
import com.iab.omid.library.applovin.adsession.AdSession;
import com.iab.omid.library.applovin.adsession.AdSessionConfiguration;
import com.iab.omid.library.applovin.adsession.AdSessionContext;
import com.iab.omid.library.applovin.adsession.CreativeType;
import com.iab.omid.library.applovin.adsession.ImpressionType;
import com.iab.omid.library.applovin.adsession.Owner;
import com.iab.omid.library.applovin.adsession.VerificationScriptResource;
import com.iab.omid.library.applovin.adsession.media.InteractionType;
import com.iab.omid.library.applovin.adsession.media.MediaEvents;
import com.iab.omid.library.applovin.adsession.media.Position;
import com.iab.omid.library.applovin.adsession.media.VastProperties;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import strings.StringDecoder;

/**
 * Tracks native video ad sessions with the Open Measurement SDK.
 */
public class OmVideoTracker extends OmSessionTracker {

    private final VastAd videoAd;
    /**
     * Computed once in the constructor and sent only through adEvents.loaded in trackLoaded.
     */
    private final VastProperties vastProperties;

    /**
     * Assigned in onSessionCreated; stays null if MediaEvents creation throws.
     */
    private MediaEvents mediaEvents;

    /**
     * True between a reported buffer start and its matching finish, so duplicate starts or
     * finishes are dropped.
     */
    private final AtomicBoolean bufferingFlag = new AtomicBoolean();
    /**
     * These one-shot guards are never reset, so start and each quartile are reported at most once
     * per tracker instance.
     */
    private final AtomicBoolean startedFlag = new AtomicBoolean();
    private final AtomicBoolean firstQuartileFlag = new AtomicBoolean();
    private final AtomicBoolean midpointFlag = new AtomicBoolean();
    private final AtomicBoolean thirdQuartileFlag = new AtomicBoolean();

    public OmVideoTracker(final VastAd ad) {
        super(ad);

        videoAd = ad;

        float skipOffset = ad.getSkipOffset();
        // A skip offset of -1 marks the ad as non-skippable. For example, an offset of 5 yields
        // skippable properties with skipOffset 5.0f, while -1 yields non-skippable properties with
        // no offset.
        boolean isNonSkippable = videoAd.getSkipOffset() == -1L;
        // Autoplay is always reported as true, and the position is always STANDALONE.
        boolean autoPlay = true;

        // If this ad is not skippable, then the skip offset will be -1, so this media will be non-skippable
        if (isNonSkippable) {
            vastProperties = VastProperties.createVastPropertiesForNonSkippableMedia(autoPlay, Position.STANDALONE);
        } else {
            vastProperties = VastProperties.createVastPropertiesForSkippableMedia(skipOffset, autoPlay, Position.STANDALONE);
        }
    }

    @Override
    public void trackLoaded() {
        execute(StringDecoder.decode(""), new Runnable() {
            @Override
            public void run() {
                // Loaded is sent through the base class's adEvents rather than mediaEvents and
                // carries the skip and autoplay properties built in the constructor.
                adEvents.loaded(vastProperties);
            }
        });
    }

    public void trackFirstQuartile() {
        // compareAndSet lets only the first of repeated or concurrent calls schedule the event.
        if (firstQuartileFlag.compareAndSet(false, true)) {
            execute(StringDecoder.decode(""), new Runnable() {
                @Override
                public void run() {
                    mediaEvents.firstQuartile();
                }
            });
        }
    }

    public void trackMidpoint() {
        if (midpointFlag.compareAndSet(false, true)) {
            execute(StringDecoder.decode(""), new Runnable() {
                @Override
                public void run() {
                    mediaEvents.midpoint();
                }
            });
        }
    }

    public void trackThirdQuartile() {
        if (thirdQuartileFlag.compareAndSet(false, true)) {
            execute(StringDecoder.decode(""), new Runnable() {
                @Override
                public void run() {
                    mediaEvents.thirdQuartile();
                }
            });
        }
    }

    public void trackComplete() {
        // Complete, pause, resume, skipped and click have no guard, so each call is reported
        // again.
        execute(StringDecoder.decode(""), new Runnable() {
            @Override
            public void run() {
                mediaEvents.complete();
            }
        });
    }

    public void trackPause() {
        execute(StringDecoder.decode(""), new Runnable() {
            @Override
            public void run() {
                mediaEvents.pause();
            }
        });
    }

    public void trackResume() {
        execute(StringDecoder.decode(""), new Runnable() {
            @Override
            public void run() {
                mediaEvents.resume();
            }
        });
    }

    public void trackBufferStart() {
        // Together with trackBufferFinish this keeps events alternating. For example, the calls
        // start, start, finish, finish report one start and one finish, and a finish with no prior
        // start is ignored.
        if (bufferingFlag.compareAndSet(false, true)) {
            execute(StringDecoder.decode(""), new Runnable() {
                @Override
                public void run() {
                    mediaEvents.bufferStart();
                }
            });
        }
    }

    public void trackBufferFinish() {
        if (bufferingFlag.compareAndSet(true, false)) {
            execute(StringDecoder.decode(""), new Runnable() {
                @Override
                public void run() {
                    mediaEvents.bufferFinish();
                }
            });
        }
    }

    public void trackSkipped() {
        execute(StringDecoder.decode(""), new Runnable() {
            @Override
            public void run() {
                mediaEvents.skipped();
            }
        });
    }

    public void trackClick() {
        execute(StringDecoder.decode(""), new Runnable() {
            @Override
            public void run() {
                mediaEvents.adUserInteraction(InteractionType.CLICK);
            }
        });
    }

    @Override
    @Nullable
    protected AdSessionContext createAdSessionContext(@Nullable final WebView webView) {
        assert videoAd.getCompanionAdData() != null;

        final List<VerificationScriptResource> scriptResources = new ArrayList<>();
        // Each companion passes through staged checks; one that fails fires its own error trackers
        // with a specific code and is skipped, while valid companions still contribute resources.
        for (VastCompanionAd vastAd : videoAd.getCompanionAdData().getCompanions()) {
            final List<VastNameValue> companionScriptResources = vastAd.getCompanions();
            // A companion with no name-value resources at all is rejected with RESOURCE_INVALID.
            if (companionScriptResources.isEmpty()) {
                TrackingUtils.fireTrackers(vastAd.getEvents(), ErrorCode.RESOURCE_INVALID, sdk);
                continue;
            }

            // Filter out script tags first
            List<VastNameValue> filteredScriptResources = new ArrayList<>();
            for (VastNameValue resource : companionScriptResources) {
                // Only resources whose key matches the expected type name, ignoring case, are
                // kept; if none remain the code is RESOURCE_TYPE_UNSUPPORTED.
                if (StringDecoder.decode("").equalsIgnoreCase(resource.getKey())) {
                    filteredScriptResources.add(resource);
                }
            }
            if (filteredScriptResources.isEmpty()) {
                TrackingUtils.fireTrackers(vastAd.getEvents(), ErrorCode.RESOURCE_TYPE_UNSUPPORTED, sdk);
                continue;
            }

            // Convert all of the script URLs to URL objects, and filter out invalid URLs
            List<URL> urls = new ArrayList<>();
            for (VastNameValue resource : filteredScriptResources) {
                try {
                    // Malformed URLs are logged and dropped one by one; the companion is rejected
                    // only when none of its URLs parse.
                    URL resourceUrl = new URL(resource.getValue());
                    urls.add(resourceUrl);
                } catch (Throwable th) {
                    if (Logger2.isLoggingEnabled()) {
                        logger.log(tag, StringDecoder.decode(""), th);
                    }
                }
            }
            if (urls.isEmpty()) {
                TrackingUtils.fireTrackers(vastAd.getEvents(), ErrorCode.RESOURCE_INVALID, sdk);
                continue;
            }

            final String companionContent = vastAd.getContent();
            final String companionId = vastAd.getId();

            // verificationParameters cannot be prepared if id is null
            boolean isInvalidIdConfig = StringUtils.isValidString(companionContent) && !StringUtils.isValidString(companionId);
            if (isInvalidIdConfig) {
                TrackingUtils.fireTrackers(vastAd.getEvents(), ErrorCode.RESOURCE_INVALID, sdk);
                continue;
            }

            // Create the script resources and store in list
            for (URL scriptUrl : urls) {
                // Every URL of a companion shares that companion's id and content. For example,
                // content "x", id "v1" and two URLs yield two parameterized resources, both with
                // "v1" and "x".
                VerificationScriptResource scriptResource = StringUtils.isValidString(companionContent) ? VerificationScriptResource.createVerificationScriptResourceWithParameters(companionId, scriptUrl, companionContent) : VerificationScriptResource.createVerificationScriptResourceWithoutParameters(scriptUrl);
                scriptResources.add(scriptResource);
            }
        }

        // Create and return configuration
        AdSessionContext adSessionContext = null;

        // The script comes from the manager's activate(); if it is not loaded yet or loading
        // failed, no context is built, and the companion checks above have already fired their
        // error trackers.
        final String script = sdk.getOpenMeasurementManager().getScript();
        if (TextUtils.isEmpty(script)) {
            if (Logger2.isLoggingEnabled()) {
                logger.logError(tag, StringDecoder.decode(""));
            }

            return null;
        }

        try {
            // Builds a native context from the partner, script, collected resources, content URL
            // and custom reference data; a throw is logged and null is returned.
            adSessionContext = AdSessionContext.createNativeAdSessionContext(sdk.getOpenMeasurementManager().getPartner(), script, scriptResources, videoAd.getOpenMeasurementContentUrl(), videoAd.getOpenMeasurementCustomReferenceData());
        } catch (Throwable th) {
            if (Logger2.isLoggingEnabled()) {
                logger.log(tag, StringDecoder.decode(""), th);
            }
        }

        return adSessionContext;
    }

    @Override
    @Nullable
    protected AdSessionConfiguration createAdSessionConfiguration() {
        AdSessionConfiguration adSessionConfiguration = null;
        try {
            // Video creative, impression at begin-to-render, native owner for both impressions and
            // media events, and verification scripts not isolated.
            adSessionConfiguration = AdSessionConfiguration.createAdSessionConfiguration(CreativeType.VIDEO, ImpressionType.BEGIN_TO_RENDER, Owner.NATIVE, Owner.NATIVE, false);
        } catch (Throwable th) {
            if (Logger2.isLoggingEnabled()) {
                logger.log(tag, StringDecoder.decode(""), th);
            }
        }

        return adSessionConfiguration;
    }

    @Override
    protected void onSessionCreated(final AdSession session) {
        try {
            // Created once per session; every media track Runnable dereferences this field.
            mediaEvents = MediaEvents.createMediaEvents(session);
        } catch (Throwable th) {
            if (Logger2.isLoggingEnabled()) {
                logger.log(tag, StringDecoder.decode(""), th);
            }
        }
    }

    public void trackStart(final float videoDurationSeconds, final boolean isMuted) {
        if (startedFlag.compareAndSet(false, true)) {
            execute(StringDecoder.decode(""), new Runnable() {
                @Override
                public void run() {
                    // Volume is sent as 0 when muted and 1 otherwise, with the duration in
                    // seconds.
                    mediaEvents.start(videoDurationSeconds, isMuted ? 0.f : 1.f);
                }
            });
        }
    }

    public void trackVolumeChange(final boolean isMuted) {
        execute(StringDecoder.decode(""), new Runnable() {
            @Override
            public void run() {
                // Uses the same 0 or 1 volume mapping as trackStart but is unguarded, so each call
                // reports a change.
                mediaEvents.volumeChange(isMuted ? 0.f : 1.f);
            }
        });
    }
}
