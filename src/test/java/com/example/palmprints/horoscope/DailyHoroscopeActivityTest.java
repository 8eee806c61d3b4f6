/*
 * Exercises the daily horoscope screen against a local horoscope server. Each test starts that
 * server on a free port and points the API provider at it through a system property. Each test
 * also stores a birth date, because the screen reads it to pick the user's sign. Answers come back
 * on another thread, so waitFor and settle drain the main looper in short sleeps until a condition
 * holds or a fixed time has passed. The tests cover the shown and masked fields, the three day
 * tabs, failed calls, the scores stored on the first open, and the paywall round trip.
 */
package com.example.palmprints.horoscope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.palmprints.horoscope.activity.DailyHoroscopeActivity;
import com.example.palmprints.main.activity.MainActivity;
import com.example.palmprints.util.subs.PPBaseSubsActivity;
import com.palm.palmreader.fortuneteller.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import api.HoroscopeApiProvider;
import horoscope.server.HoroscopeServer;
import model.HoroscopeResponse;
import prefs.IndexPicker;
import strings.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class DailyHoroscopeActivityTest {
    /**
     * Started fresh before each test and stopped after it, so no state is shared between tests.
     */
    private HoroscopeServer server;

    @Before
    public void startServerAndStoreBirthDate() throws Exception {
        // Port 0 lets the system pick any free port, and url() then reports the address actually
        // bound.
        server = HoroscopeServer.start(0);
        // Set before the activity opens, because the provider reads this property to build the
        // base URL that the screen's calls go to.
        System.setProperty(HoroscopeApiProvider.BASE_URL_PROPERTY, server.url());
        // A birth date as the profile screen stores it: year, month and day joined by the hidden separator.
        IndexPicker.put(StringDecoder.decode(""), 1990 + StringDecoder.decode("") + 5 + StringDecoder.decode("") + 12);
    }

    @After
    public void stopServer() throws Exception {
        // Drain the late answers before stopping, so they cannot land on a later test's looper or
        // hit a closed server.
        settle();
        server.stop();
        System.clearProperty(HoroscopeApiProvider.BASE_URL_PROPERTY);
    }

    /** Started as MainActivity and FillDateActivity start it: the user's own sign. */
    private static ActivityController<DailyHoroscopeActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DailyHoroscopeActivity.class);
        return Robolectric.buildActivity(DailyHoroscopeActivity.class, intent).setup();
    }

    /** Retrofit answers on its own thread and posts to the main looper: run that until done. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Gives up after at most 250 rounds of 20 ms (about 5 s) without failing, so the
        // assertions that follow are what catch a timeout.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Each tab asks once per sign: let the answers still on their way arrive, here and not in the next test. */
    private static void settle() throws InterruptedException {
        // A fixed 50 rounds of 20 ms, about 1 s, with no early exit.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String text(DailyHoroscopeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean loading() {
        // Relies on the screen having shown its loading dialog, because it reads the latest dialog
        // shown in this test.
        return ShadowDialog.getLatestDialog().isShowing();
    }

    @Test
    public void todayShowsTheServersReadingMaskedForNonSubscribersAndBackGoesHome() throws Exception {
        DailyHoroscopeActivity activity = open().get();
        waitFor(() -> !loading());
        // The expected values come from a blocking call to the same server, so the test compares
        // against whatever that server answers rather than against fixed text.
        HoroscopeResponse expected = HoroscopeApiProvider.getService().fetchHoroscope("", "").execute().body();
        assertEquals(expected.getColor(), text(activity, R.id.color));
        assertEquals(expected.getNumber(), text(activity, R.id.number));
        assertEquals(expected.getMood(), text(activity, R.id.mood));
        assertEquals(expected.getTime(), text(activity, R.id.time));
        assertEquals(expected.getHoroscopeContent(), text(activity, R.id.horoscope_content));
        // The content text is set but hidden, and the two masks cover it for a user without a
        // subscription.
        assertEquals(View.GONE, activity.findViewById(R.id.horoscope_content).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.full_explanation_mask).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lucky_activity_mask).getVisibility());

        activity.findViewById(R.id.back).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void yesterdayAndTomorrowTabsFetchTheirReading() throws Exception {
        DailyHoroscopeActivity activity = open().get();
        waitFor(() -> !loading());
        for (int tab : new int[]{R.id.yesterday, R.id.tomorrow}) {
            ((TextView) activity.findViewById(R.id.color)).setText("");
            activity.findViewById(tab).performClick();
            // The loading dialog must already be up right after the click, before any answer is
            // processed.
            assertTrue(loading());
            waitFor(() -> !loading() && text(activity, R.id.color).length() > 0);
            assertFalse(text(activity, R.id.color).isEmpty());
        }
    }

    @Test
    public void aNon2xxOrFailedAnswerClosesTheLoadingAndTheScreenStaysUsable() throws Exception {
        // A path under the server that this test expects to be answered with a non-2xx status, so
        // the screen gets a reply but no reading.
        System.setProperty(HoroscopeApiProvider.BASE_URL_PROPERTY, server.url() + "missing/");
        DailyHoroscopeActivity activity = open().get();
        waitFor(() -> !loading());
        assertFalse(loading());
        // With no usable body, the fields keep their empty starting text.
        assertEquals("", text(activity, R.id.color));

        // Starting and then stopping a server gives an address with no listener, so the tab's call
        // fails outright instead of getting a status.
        HoroscopeServer closed = HoroscopeServer.start(0);
        closed.stop();
        System.setProperty(HoroscopeApiProvider.BASE_URL_PROPERTY, closed.url());
        activity.findViewById(R.id.tomorrow).performClick();
        waitFor(() -> !loading());
        assertFalse(loading());
        // A failed call is reported with a toast once loading is closed.
        assertNotNull(ShadowToast.getLatestToast());

        System.setProperty(HoroscopeApiProvider.BASE_URL_PROPERTY, server.url());
        // Restoring the working address and tapping today shows that the screen still loads after
        // both failures.
        activity.findViewById(R.id.today).performClick();
        waitFor(() -> text(activity, R.id.color).length() > 0);
        assertFalse(text(activity, R.id.color).isEmpty());
    }

    @Test
    public void theFirstOpenOfTheDayStoresScoresFrom68To95AndTheDay() throws Exception {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("index_picker", Context.MODE_PRIVATE);
        List<Object> written = new ArrayList<>();
        // Records the stored value after each change, in write order.
        SharedPreferences.OnSharedPreferenceChangeListener listener = (p, key) -> written.add(p.getAll().get(key));
        prefs.registerOnSharedPreferenceChangeListener(listener);
        // The controller is not kept, because the writes under test happen during setup.
        open();
        prefs.unregisterOnSharedPreferenceChangeListener(listener);
        // every key is the same hidden key, and a write of the value already there notifies no one:
        // the first write (a score) always shows, and the day stamp comes last
        assertTrue(written.size() > 9);
        // The first write is a whole-number score.
        int first = (Integer) written.get(0);
        assertTrue(first + " out of 68..95", first >= 68 && first <= 95);
        assertTrue(written.get(written.size() - 1) instanceof String);
    }

    @Test
    public void unlockWithoutACountedFreeTryOpensThePaywallAndTheReturnUnmasks() throws Exception {
        ActivityController<DailyHoroscopeActivity> controller = open();
        DailyHoroscopeActivity activity = controller.get();
        waitFor(() -> !loading());
        // Lets the other per-sign answers arrive before the click, so they cannot change the
        // screen while the paywall test runs.
        settle();
        activity.findViewById(R.id.unlock).performClick();
        // Checked by subtype, so any subscription screen built on PPBaseSubsActivity passes.
        Class<?> started = Class.forName(shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(PPBaseSubsActivity.class.isAssignableFrom(started));

        // Pausing and resuming stands in for coming back from the paywall; the 2 s idle lets
        // delayed work posted on resume run before the check.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.horoscope_content).getVisibility());
    }
}
