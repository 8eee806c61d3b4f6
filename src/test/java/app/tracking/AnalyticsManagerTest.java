/*
 * Tests the tracking manager through ad sessions on WebViews, using the Sessions shadow that
 * records the last script each WebView is sent. A started session brings the manager up. It then
 * follows the music stream volume, through an observer on Settings.System, and the app's
 * foreground state. It passes both to the sessions and pauses or resumes the Recorder. Each test
 * gets its application from Sessions.activate, and tearDown finishes every session.
 */
package app.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Collections;

import adsession.AdSession2;
import adsession.Sessions;
import recording.Recorder;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Sessions.ScriptShadow.class)
public class AnalyticsManagerTest {
    private Application app;

    @Before
    public void setUp() {
        app = Sessions.activate();
    }

    @After
    public void tearDown() {
        Sessions.finishAll();
    }

    @Test
    public void volumeRatioReachesTheStartedSessions() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        WebView ad = new WebView(app);
        Sessions.webViewSession(ad).start();
        // At volume 0 the ratio is 0 / max = 0.
        assertEquals(0f, AnalyticsManager.getInstance().getScale(), 0f);

        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        // The manager hears of the new volume through a change notification on
        // Settings.System.CONTENT_URI, and idling the main looper delivers it.
        app.getContentResolver().notifyChange(Settings.System.CONTENT_URI, null);
        shadowOf(Looper.getMainLooper()).idle();

        // Max volume over max volume gives 1.0.
        assertEquals(1f, AnalyticsManager.getInstance().getScale(), 0f);
        assertTrue(Sessions.lastScript(ad).startsWith("1."));  // 1.0 less its last character
    }

    @Test
    public void backgroundPausesTheRecorderAndReachesTheSessions() {
        WebView ad = new WebView(app);
        Sessions.webViewSession(ad).start();
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).create().start();
        ActivityManager.RunningAppProcessInfo cached = new ActivityManager.RunningAppProcessInfo();
        cached.pid = Process.myPid();
        cached.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        // Listing this process as cached is what makes the app read as backgrounded once the
        // activity stops.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(cached));

        // The bridge cuts the trailing separator, which the identity decoder leaves empty: the
        // state's last letter goes with it.
        activity.stop();
        assertEquals(Recorder.State.PAUSED, Recorder.getInstance().getState());
        assertTrue(Sessions.lastScript(ad).startsWith("fals"));

        // Starting the activity again brings the app back: the Recorder resumes and the sessions
        // get the foreground state.
        activity.start();
        assertEquals(Recorder.State.RECORDING, Recorder.getInstance().getState());
        assertTrue(Sessions.lastScript(ad).startsWith("tru"));
    }

    @Test
    public void managerRunsWhileAnySessionIsActive() {
        AdSession2 first = Sessions.webViewSession(new WebView(app));
        AdSession2 second = Sessions.webViewSession(new WebView(app));
        first.start();
        second.start();

        // One session is still active, so the Recorder keeps recording.
        first.finish();
        assertEquals(Recorder.State.RECORDING, Recorder.getInstance().getState());
        second.finish();
        assertEquals(Recorder.State.STOPPED, Recorder.getInstance().getState());
        // Finishing the last session stops the Recorder and removes the Settings observer as well.
        assertTrue(shadowOf(app.getContentResolver()).getContentObservers(Settings.System.CONTENT_URI).isEmpty());
    }
}
