/*
 * Follows the app's start from the manifest launcher through the splash video's end. The next
 * screen depends on what is stored and on ownership: the name guide on a first run, the
 * subscription screen once a stored flag is set, and the home screen once a primary product is
 * owned. PaidBilling holds the ownership, so it is reset after each test.
 */
package com.example.palmprints.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.VideoView;

import com.example.palmprints.PaidBilling;
import com.example.palmprints.base.PalmPrintsApp;
import com.example.palmprints.main.activity.MainActivity;
import com.example.palmprints.main.activity.SplashActivity;
import com.example.palmprints.main.guidePage.NameGuideActivity;
import com.example.palmprints.main.sub.SubscribeActivity;
import com.palm.palmreader.fortuneteller.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.IndexPicker;
import strings.StringDecoder;

/** The start: the manifest's application and launcher, and where the splash goes when its video ends. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @After
    public void tearDown() {
        // Ownership granted in one test would otherwise make the next test see a paying user.
        PaidBilling.reset();
    }

    /** Starts the manifest's launcher, ends its video, and returns the class name of the next screen. */
    private static String nextAfterSplash() {
        Application app = RuntimeEnvironment.getApplication();
        // The intent comes from the merged manifest, so this also checks that the splash is the
        // declared launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        VideoView video = splash.findViewById(R.id.splash_video);
        // The video does not play under the test runtime, so the completion listener registered by
        // the splash is called directly.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertTrue(splash.isFinishing());
        // Starts are read from the application shadow, where Robolectric records the activities
        // that the splash launched.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstRunGoesToNameGuide() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof PalmPrintsApp);
        assertEquals(NameGuideActivity.class.getName(), nextAfterSplash());
    }

    @Test
    public void afterOnboardingGoesToPaywallUnlessSubscribed() {
        // Setting this stored flag is enough to skip onboarding on the next launch.
        IndexPicker.putBoolean(StringDecoder.decode(""), true);
        assertEquals(SubscribeActivity.class.getName(), nextAfterSplash());

        // The first primary product is enough for the splash to treat the user as subscribed.
        PaidBilling.own(PalmPrintsApp.primaryHosts[0]);
        assertEquals(MainActivity.class.getName(), nextAfterSplash());
    }
}
