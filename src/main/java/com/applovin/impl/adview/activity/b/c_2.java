/*
 * Plays a video ad through e_2 and reports each playback event (start, pause, resume, mute, skip,
 * click, error, buffering, completion) twice: to the tracker sets vastAd returns for that event
 * type, and to vastAd's viewability tracker. Progress trackers gathered in the constructor are
 * checked by a one-second task started in a(ViewGroup), fired when due and removed so the task
 * fires each one once; G() fires whatever is left when A() runs and r() holds. Every tracker set
 * goes out through a(Set, f_2), which adds the current playback second and the companion's click
 * URI.
 */
package com.applovin.impl.adview.activity.b;

import android.app.Activity;
import android.graphics.PointF;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.applovin.impl.adview.j_2;
import com.applovin.impl.tracking.k_2;
import com.applovin.impl.tracking.l_2;
import com.applovin.impl.tracking.m_2;
import com.applovin.impl.tracking.VastVideoInfo;
import com.applovin.impl.c.o_2;
import com.applovin.impl.sdk.p_2;
import com.applovin.impl.sdk.utils.Utils;
import com.applovin.impl.sdk.y_2;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.iab.omid.library.applovin.adsession.FriendlyObstructionPurpose;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import strings.StringDecoder;

public class c_2 extends e_2 {

    /**
     * Shrinks as the periodic task fires and removes due trackers; G() fires the remaining ones
     * without removing them.
     */
    private final Set<k_2> progressTrackers = new HashSet<>();
    private final com.applovin.impl.c.a_2 vastAd;

    public c_2(com.applovin.impl.sdk.ad.e_2 ad,
               Activity ap,
               @Nullable Map<String, Object> entryWithTimeout,
               p_2 sdk,
               AppLovinAdClickListener clickListener,
               AppLovinAdDisplayListener displayEventListener,
               AppLovinAdVideoPlaybackListener videoEventListener) {
        super(ad, ap, entryWithTimeout, sdk, clickListener, displayEventListener, videoEventListener);
        this.vastAd = (com.applovin.impl.c.a_2) ad;
        // Keeps only the d-event trackers that vastAd returns for the l_2.a filter.
        progressTrackers.addAll(vastAd.a(com.applovin.impl.c.a_2.c_2.d, l_2.a));

        // Event a and event d are reported, and the viewability tracker told the ad loaded, as
        // soon as the object is built, before any rendering.
        a(com.applovin.impl.c.a_2.c_2.a);
        a(com.applovin.impl.c.a_2.c_2.d, StringDecoder.decode(""));

        vastAd.getViewabilityTracker().trackLoaded();
    }

    /**
     * Fires every remaining progress tracker in one batch, but only when r() is true and some are
     * left.
     */
    private void G() {
        if (r() && !progressTrackers.isEmpty()) {
            if (y_2.a()) {
                c.d(StringDecoder.decode(""), StringDecoder.decode("") + progressTrackers.size() + StringDecoder.decode(""));
            }

            a(progressTrackers);
        }
    }

    @Override
    public void A() {
        G();

        // m_2.c(vastAd) picks the path. If true and the ad isn't dismissed, completion trackers
        // and trackComplete fire before the parent's A(). If false, it goes straight to h().
        if (m_2.c(vastAd)) {
            if (!adDismissed) {
                a(com.applovin.impl.c.a_2.c_2.e, StringDecoder.decode(""));

                vastAd.getViewabilityTracker().trackComplete();

                super.A();
            }
        } else {
            if (y_2.a()) {
                c.b(StringDecoder.decode(""), StringDecoder.decode(""));
            }

            h();
        }
    }

    @Override
    protected void c(long positionMillis) {
        super.c(positionMillis);

        // Truncates, so 1999 ms is reported as second 1.
        long positionSeconds = TimeUnit.MILLISECONDS.toSeconds(positionMillis);
        vastAd.getViewabilityTracker().trackStart(positionSeconds, Utils.isVideoMutedInitially(b));
    }

    @Override
    public void d() {
        a((ViewGroup) null);
    }

    @Override
    public void e() {
        C.c();

        super.e();
    }

    @Override
    public void f() {
        super.f();
        // After dismissal the pause is reported under event e, otherwise under event d; g() below
        // follows the same rule for resume.
        a(adDismissed ? com.applovin.impl.c.a_2.c_2.e : com.applovin.impl.c.a_2.c_2.d, StringDecoder.decode(""));
        vastAd.getViewabilityTracker().trackPause();
    }

    @Override
    public void g() {
        super.g();
        a(adDismissed ? com.applovin.impl.c.a_2.c_2.e : com.applovin.impl.c.a_2.c_2.d, StringDecoder.decode(""));
        vastAd.getViewabilityTracker().trackResume();
    }

    @Override
    public void h() {
        if (vastAd != null) {
            // Both d and e tracker sets fire before the parent tears down.
            a(com.applovin.impl.c.a_2.c_2.d, StringDecoder.decode(""));
            a(com.applovin.impl.c.a_2.c_2.e, StringDecoder.decode(""));
        }

        super.h();
    }

    @Override
    protected void u() {
        // Example with ad() negative and ae() of 50: a 30 s duration from VastVideoInfo gives
        // 30000 ms, af() with t() of 5 adds 5000 for 35000, and 50% gives 17500 ms. Without a
        // positive info duration it falls back to videoDurationMs.
        if (vastAd.ad() >= 0 || vastAd.ae() >= 0) {
            long delayMillis = 0;

            if (vastAd.ad() >= 0) {
                delayMillis = vastAd.ad();
            } else {
                long totalMillis = 0;
                final int closeButtonOffsetPercentage = vastAd.ae();

                VastVideoInfo videoInfo = vastAd.getVideoInfo();
                if (videoInfo != null && videoInfo.getDurationSeconds() > 0) {
                    totalMillis = TimeUnit.SECONDS.toMillis(videoInfo.getDurationSeconds());
                } else if (videoDurationMs > 0) {
                    totalMillis += videoDurationMs;
                }

                if (vastAd.af()) {
                    final int closeButtonDelaySec = (int) vastAd.t();
                    if (closeButtonDelaySec > 0) {
                        totalMillis += TimeUnit.SECONDS.toMillis(closeButtonDelaySec);
                    }
                }

                // Delay can be a percentage of the total ad duration that has elapsed.
                final double delayPercentage = closeButtonOffsetPercentage / 100.0d;
                delayMillis = (long) (totalMillis * delayPercentage);
            }

            b(delayMillis);
        }
    }

    @Override
    protected void x() {
        super.x();

        if (vastAd != null) vastAd.getViewabilityTracker().trackBufferStart();
    }

    @Override
    protected void y() {
        super.y();

        if (vastAd != null) vastAd.getViewabilityTracker().trackBufferFinish();
    }

    @Override
    public void z() {
        super.z();

        // muted is read after super.z(), so both the event payload and trackVolumeChange use the
        // value the parent leaves.
        a(com.applovin.impl.c.a_2.c_2.d, StringDecoder.decode(muted ? "" : ""));

        vastAd.getViewabilityTracker().trackVolumeChange(muted);
    }

    @Override
    public void a(@Nullable ViewGroup parentView) {
        super.a(parentView);

        // Fire due progress trackers every second until the video has ended
        C.a(StringDecoder.decode(""), TimeUnit.SECONDS.toMillis(1), new j_2.a_2() {
            @Override
            public void a() {
                // Holds time remaining, not position. With videoDurationMs and getDuration() both
                // 30000 and position 12000, it is 18000, so elapsedSeconds is (30000 − 18000) /
                // 1000 = 12.
                long positionMs = c_2.this.videoView.getDuration() - c_2.this.videoView.getCurrentPosition();
                long elapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(c_2.this.videoDurationMs - positionMs);
                int percentViewed = c_2.this.F();
                Set<k_2> pendingEvents = new HashSet<>();

                // Loops over a copy so removing from progressTrackers inside the loop doesn't
                // throw ConcurrentModificationException.
                for (k_2 tracker : new HashSet<>(c_2.this.progressTrackers)) {
                    if (tracker.a(elapsedSeconds, percentViewed)) {
                        pendingEvents.add(tracker);
                        c_2.this.progressTrackers.remove(tracker);
                    }
                }

                c_2.this.a(pendingEvents);

                // Checked on every tick, so a percent of 30 calls trackFirstQuartile each second
                // it stays between 25 and 49.
                if (percentViewed >= 25 && percentViewed < 50) {
                    c_2.this.vastAd.getViewabilityTracker().trackFirstQuartile();
                } else if (percentViewed >= 50 && percentViewed < 75) {
                    c_2.this.vastAd.getViewabilityTracker().trackMidpoint();
                } else if (percentViewed >= 75) {
                    c_2.this.vastAd.getViewabilityTracker().trackThirdQuartile();
                }
            }

            @Override
            public boolean b() {
                // Returns false once adDismissed is set.
                return !c_2.this.adDismissed;
            }
        });

        // x and B are registered as OTHER, y as CLOSE_AD, z and A as VIDEO_CONTROLS, and g as
        // NOT_VISIBLE only when g.b() is true; all are attached to v.
        List<com.applovin.impl.sdk.viewability.FriendlyObstruction> obstructions = new ArrayList<>();
        if (x != null) {
            obstructions.add(new com.applovin.impl.sdk.viewability.FriendlyObstruction(x, FriendlyObstructionPurpose.OTHER, StringDecoder.decode("")));
        }
        if (y != null) {
            obstructions.add(new com.applovin.impl.sdk.viewability.FriendlyObstruction(y, FriendlyObstructionPurpose.CLOSE_AD, StringDecoder.decode("")));
        }
        if (B != null) {
            obstructions.add(new com.applovin.impl.sdk.viewability.FriendlyObstruction(B, FriendlyObstructionPurpose.OTHER, StringDecoder.decode("")));
        }
        if (z != null) {
            obstructions.add(new com.applovin.impl.sdk.viewability.FriendlyObstruction(z, FriendlyObstructionPurpose.VIDEO_CONTROLS, StringDecoder.decode("")));
        }
        if (A != null) {
            obstructions.add(new com.applovin.impl.sdk.viewability.FriendlyObstruction(A, FriendlyObstructionPurpose.VIDEO_CONTROLS, StringDecoder.decode("")));
        }
        if (g != null && g.b()) {
            com.applovin.impl.sdk.viewability.FriendlyObstruction obs = new com.applovin.impl.sdk.viewability.FriendlyObstruction(g, FriendlyObstructionPurpose.NOT_VISIBLE, g.getIdentifier());
            obstructions.add(obs);
        }
        vastAd.getViewabilityTracker().addFriendlyObstructions(v, obstructions);
    }

    @Override
    public void c() {
        a(com.applovin.impl.c.a_2.c_2.d, StringDecoder.decode(""));
        // Skip trackers and trackSkipped fire before the parent handles the skip.
        vastAd.getViewabilityTracker().trackSkipped();

        super.c();
    }

    @Override
    public void c(String error) {
        // Every playback error is reported under event h with the fixed code f_2.m, whatever the
        // message.
        final com.applovin.impl.c.f_2 errorCode = com.applovin.impl.c.f_2.m;
        a(com.applovin.impl.c.a_2.c_2.h, errorCode);
        vastAd.getViewabilityTracker().trackError(error);

        super.c(error);
    }

    @Override
    public void a(PointF point) {
        // Click trackers and trackClick fire before the parent handles the click.
        a(com.applovin.impl.c.a_2.c_2.b);
        vastAd.getViewabilityTracker().trackClick();

        super.a(point);
    }

    /**
     * These overloads fill in an empty payload and the default code f_2.a, then all end in a(Set,
     * f_2).
     */
    private void a(Set<k_2> trackers) {
        a(trackers, com.applovin.impl.c.f_2.a);
    }

    private void a(com.applovin.impl.c.a_2.c_2 event) {
        a(event, com.applovin.impl.c.f_2.a);
    }

    private void a(com.applovin.impl.c.a_2.c_2 event, String eventTextFromAdQuality) {
        a(event, eventTextFromAdQuality, com.applovin.impl.c.f_2.a);
    }

    private void a(com.applovin.impl.c.a_2.c_2 event, com.applovin.impl.c.f_2 errorCode) {
        a(event, "", errorCode);
    }

    private void a(com.applovin.impl.c.a_2.c_2 event, String payload, com.applovin.impl.c.f_2 errorCode) {
        Set<k_2> trackers = vastAd.a(event, payload);
        a(trackers, errorCode);
    }

    private void a(Set<k_2> trackers, com.applovin.impl.c.f_2 errorCode) {
        if (trackers != null && !trackers.isEmpty()) {
            // An empty or null set sends nothing. The position is in whole seconds, and the click
            // URI is null when aP() returns no companion.
            final long positionSeconds = TimeUnit.MILLISECONDS.toSeconds(videoView.getCurrentPosition());
            o_2 companionAd = vastAd.aP();
            final Uri lastVideoClickedLocation = companionAd != null ? companionAd.b() : null;

            if (y_2.a()) {
                c.b(StringDecoder.decode(""), StringDecoder.decode("") + trackers.size() + StringDecoder.decode("") + trackers);
            }

            m_2.a(trackers, positionSeconds, lastVideoClickedLocation, errorCode, b);
        }
    }
}
