/*
 * Shows an ad through the presenter b_2 on a Robolectric activity and records the display and
 * playback callbacks in events. The helper builds the ad JSON and calls d(). It then advances the
 * main looper by the close delay and clicks view h, and the test expects that click to finish the
 * activity. The two tests differ only in timed_event_percent, and they check the percent viewed
 * and the fully-watched flag passed to videoPlaybackEnded.
 */
package com.applovin.impl.adview.activity.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.impl.sdk.p_2;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GraphicAdPresenterTest {
    private final p_2 sdk = new p_2("graphic", RuntimeEnvironment.getApplication(), true);
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Filled in the order the listeners fire, and compared as a whole list by both tests.
     */
    private final List<String> events = new ArrayList<>();

    // A rewarded graphic ad whose countdown runs twice its close delay (100 s), shown until its close button shows and is clicked.
    private void showAndCloseWhenTheCloseButtonShows(JSONObject settings) throws Exception {
        // The countdown is close_delay × ad_delay_percent / 100 = 100 × 200 / 100 = 200 s.
        JSONObject json = settings.put("zone_id", "z").put("type", "VIDEOA").put("html", "<p>ad</p>")
                .put("close_delay", 100).put("ad_delay_percent", 200);
        b_2 presenter = new b_2(new com.applovin.impl.sdk.ad.a_2(json, new JSONObject(), com.applovin.impl.sdk.ad.AdType.AD_SPEC, sdk), activity, null, sdk, null,
                new AppLovinAdDisplayListener() {
                    @Override
                    public void adDisplayed(AppLovinAd ad) {
                        events.add("displayed");
                    }

                    @Override
                    public void adHidden(AppLovinAd ad) {
                        events.add("hidden");
                    }
                }, new AppLovinAdVideoPlaybackListener() {
                    @Override
                    public void videoPlaybackBegan(AppLovinAd ad) {
                        events.add("began");
                    }

                    @Override
                    public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
                        events.add("ended " + (int) percentViewed + " " + fullyWatched);
                    }
                });

        presenter.d();
        // Idling runs what d() posted. After that, the test expects field f to be the first child
        // of the content view and h to be GONE.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(presenter.f, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals(View.GONE, presenter.h.getVisibility());

        // Advancing exactly the 100 s close delay is what turns h visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(100));
        assertEquals(View.VISIBLE, presenter.h.getVisibility());
        assertFalse(activity.isFinishing());
        // The click on h is the close: the activity must not be finishing before it and must be
        // finishing after it.
        presenter.h.performClick();
        assertTrue(activity.isFinishing());
    }

    // Closed at the close delay, half of the countdown was viewed.
    @Test
    public void closingHandsOnTheShareOfTheCountdownViewed() throws Exception {
        showAndCloseWhenTheCloseButtonShows(new JSONObject());
        // 100 s of a 200 s countdown gives 100 / 200 = 50 percent, not fully watched. "began" is
        // not expected in either test.
        assertEquals(List.of("displayed", "ended 50 false", "hidden"), events);
    }

    // The timed event, a quarter into the ad's length (its close delay), ends the countdown: the ad counts as fully viewed.
    @Test
    public void theTimedEventEndsTheCountdown() throws Exception {
        showAndCloseWhenTheCloseButtonShows(new JSONObject().put("timed_event_percent", 25));
        // 25 percent of the 100 s close delay is 25 s, reached before the close at 100 s, so 100
        // percent and true are reported.
        assertEquals(List.of("displayed", "ended 100 true", "hidden"), events);
    }
}
