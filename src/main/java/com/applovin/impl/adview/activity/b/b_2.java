/*
 * Runs a non-video ad screen on top of a_2: rendering lays out the views, starts an optional
 * countdown, schedules the h view, computes a delay for b(long) and registers friendly
 * obstructions one second later. The countdownFinished flag ties things together: the countdown
 * callback and w() set it, and while t() is true r() reports completion only once it is set. m()
 * turns the countdown's progress into a percent viewed and hands it to the parent. h() calls m()
 * before it drops the countdown.
 */
package com.applovin.impl.adview.activity.b;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.applovin.impl.adview.m_2;
import com.applovin.impl.adview.u_2;
import com.applovin.impl.sdk.e.o_2;
import com.applovin.impl.sdk.task.RunnableTask;
import com.applovin.impl.sdk.p_2;
import com.applovin.impl.sdk.utils.Utils;
import com.applovin.impl.sdk.y_2;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.iab.omid.library.applovin.adsession.FriendlyObstructionPurpose;
import com.safedk.android.internal.special.SpecialsBridge;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import strings.StringDecoder;

public class b_2 extends a_2 {

    private final com.applovin.impl.adview.activity.a.b_2 graphicLayout;

    private com.applovin.impl.sdk.utils.f_2 countdown = null;
    private long countdownMillis = 0;
    /**
     * Only consulted by r() when t() is true; nothing here ever clears it once set.
     */
    private final AtomicBoolean countdownFinished = new AtomicBoolean(); // For tracking whether the countdown has finished.

    public b_2(com.applovin.impl.sdk.ad.e_2 ad,
               Activity ap,
               @Nullable Map<String, Object> exs,
               p_2 sdk,
               AppLovinAdClickListener clickListener,
               AppLovinAdDisplayListener displayListener,
               AppLovinAdVideoPlaybackListener videoListener) {
        super(ad, ap, exs, sdk, clickListener, displayListener, videoListener);
        this.graphicLayout = new com.applovin.impl.adview.activity.a.b_2(a, e, b);
    }

    /**
     * Uses getVideoStartDelaySeconds() when positive, else a.t(), as seconds, then scales by a.R()
     * as a percentage: 5 s with R() of 80 gives 5000 × 0.8 = 4000 ms. Returns 0 when a is not an
     * a_2, which skips the countdown in a(ViewGroup).
     */
    private long getCountdownMillis() {
        if (a instanceof com.applovin.impl.sdk.ad.a_2) {
            final float videoAdStartDelaySeconds = ((com.applovin.impl.sdk.ad.a_2) a).getVideoStartDelaySeconds();
            final long baseDelayMs = Utils.secondsToMillisLong(videoAdStartDelaySeconds > 0 ? videoAdStartDelaySeconds : a.t()); // In milliseconds
            final double adDelayFactor = a.R() / 100.0;
            return (long) (baseDelayMs * adDelayFactor);
        }

        return 0;
    }

    @Override
    public void d() {
        // Renders with no parent view, so graphicLayout gets null as its parent.
        a((ViewGroup) null);
    }

    @Override
    public void h() {
        // m() must run while the countdown still exists; once countdown is null, m() falls back to
        // reporting 100.
        m();

        if (countdown != null) {
            countdown.a();
            // Nulled so any later m() takes the 100% path instead of reading a stale countdown.
            countdown = null;
        }

        super.h();
    }

    @Override
    protected void m() {
        final boolean isVideoCompleted = r();
        int percentViewed = 100;
        if (t()) {
            if (!isVideoCompleted && countdown != null) {
                // Percent viewed must be calculated based on time left
                percentViewed = (int) Math.min(100.0, (double) (countdownMillis - countdown.b()) / countdownMillis * 100.0);
            }

            if (y_2.a()) {
                c.b(StringDecoder.decode(""), StringDecoder.decode("") + percentViewed + StringDecoder.decode(""));
            }
        }

        super.a(percentViewed, false, isVideoCompleted, -2);
    }

    @Override
    protected boolean s() {
        return false;
    }

    /**
     * When t() is false the ad counts as completed at once, so no countdown is needed.
     */
    @Override
    protected boolean r() {
        if (t()) {
            return countdownFinished.get();
        } else {
            return true;
        }
    }

    @Override
    protected void u() {
        // A non-negative ad() is used as-is. Otherwise ae() is a percentage of a base that stays 0
        // unless af() is true: with af() true, no start delay and t() of 10, the base is 10000 ms
        // and ae() of 50 gives 5000 ms. With af() false the delay ends up 0.
        if (a.ad() >= 0 || a.ae() >= 0) {
            long delayMillis = 0;

            if (a.ad() >= 0) {
                delayMillis = a.ad();
            } else {
                if (a.af()) {
                    long videoDurationMillis = 0;
                    // The cast to int drops fractions, so 2.7 s counts as 2 s.
                    final int totalSeconds = (int) ((com.applovin.impl.sdk.ad.a_2) a).getVideoStartDelaySeconds(); // Note: if > 0, preempts other display delays.

                    if (totalSeconds > 0) {
                        videoDurationMillis = TimeUnit.SECONDS.toMillis(totalSeconds);
                    } else if ((int) a.t() > 0) {
                        videoDurationMillis = TimeUnit.SECONDS.toMillis((int) a.t());
                    }

                    delayMillis += videoDurationMillis;
                }

                // Delay can be a percentage of the total ad duration that has elapsed.
                final double delayPercentage = a.ae() / 100.0d;
                delayMillis = (long) (delayMillis * delayPercentage);
            }

            b(delayMillis);
        }
    }

    @Override
    public void w() {
        super.w();
        // Also stamps k and marks the countdown finished, so r() reports completion from here on
        // even if the countdown never ran out.
        graphicLayout.a(i);
        k = SystemClock.elapsedRealtime();
        countdownFinished.set(true);
    }

    @Override
    public void a(@Nullable final ViewGroup parentView) {
        // Layout comes first so the later steps act on views already placed under parentView.
        graphicLayout.a(h, g, f, parentView);

        a(false);

        if (g != null) {
            g.a();
        }

        SpecialsBridge.appLovinAdViewRenderAd(f, a);

        a(StringDecoder.decode(""), a.S());

        if (t()) {
            countdownMillis = getCountdownMillis();
            if (countdownMillis > 0) {
                if (y_2.a()) {
                    c.b(StringDecoder.decode(""), StringDecoder.decode("") + countdownMillis + StringDecoder.decode(""));
                }

                // The callback only flips countdownFinished; percent viewed is worked out later
                // from the countdown itself.
                countdown = com.applovin.impl.sdk.utils.f_2.a(countdownMillis, b, new Runnable() {
                    @Override
                    public void run() {
                        if (y_2.a()) {
                            c.b(StringDecoder.decode(""), StringDecoder.decode(""));
                        }

                        countdownFinished.set(true);
                    }
                });
            }
        }

        if (h != null) {
            // A non-negative t() shows h after that delay and stamps k when it appears; a negative
            // one shows h at once.
            if (a.t() >= 0) {
                a(h, a.t(), new Runnable() {
                    @Override
                    public void run() {
                        k = SystemClock.elapsedRealtime();
                    }
                });
            } else {
                h.setVisibility(View.VISIBLE);
            }
        }

        u();

        // Runs one second later on b.M() and reads h and g at that moment, so it sees whatever
        // those fields hold then. g is added only when g.b() is true.
        b.M().a(new RunnableTask(b, new Runnable() {
            @Override
            public void run() {
                ArrayList<com.applovin.impl.sdk.viewability.FriendlyObstruction> obstructions = new ArrayList<>();

                m_2 closeButton = b_2.this.h;
                if (closeButton != null) {
                    obstructions.add(new com.applovin.impl.sdk.viewability.FriendlyObstruction(closeButton, FriendlyObstructionPurpose.CLOSE_AD, StringDecoder.decode("")));
                }

                u_2 overlayView = b_2.this.g;
                if (overlayView != null && overlayView.b()) {
                    com.applovin.impl.sdk.viewability.FriendlyObstruction obs = new com.applovin.impl.sdk.viewability.FriendlyObstruction(overlayView = b_2.this.g, FriendlyObstructionPurpose.NOT_VISIBLE, overlayView.getIdentifier());
                    obstructions.add(obs);
                }

                b_2.this.a.o().a(b_2.this.f, obstructions);
            }
        }), o_2.a_2.a, TimeUnit.SECONDS.toMillis(1));

        v();

        // The mute state is applied last, after every view and timer is set up.
        super.b(Utils.isVideoMutedInitially(b));
    }

    /**
     * These four callbacks do nothing for this ad type.
     */
    @Override
    public void a() {

    }

    @Override
    public void a(long progress) {

    }

    @Override
    public void b() {

    }

    @Override
    public void e() {

    }

}
