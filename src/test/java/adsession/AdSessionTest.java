/*
 * Robolectric tests of the ad-session lifecycle. They run with the script-recording web view
 * shadow, so a test can count and read the scripts published into a web view. Each test activates
 * measurement first and finishes every registered session afterwards, which keeps sessions from
 * carrying over through the tracker registry. runSession is the shared path for both driver kinds:
 * it attaches events, starts the session, adds obstructions, sends an impression and an error, and
 * then finishes the session and checks the cleanup.
 */
package adsession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URL;
import java.util.Collections;
import java.util.List;

import app.tracking.TrackerRegistry;
import z4.NativeDriver;
import z4.WebViewDriver;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Sessions.ScriptShadow.class)
public class AdSessionTest {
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
    public void webViewSessionPublishesItsEventsIntoTheAdsWebView() {
        WebView ad = new WebView(app);
        AdSession2 session = Sessions.webViewSession(ad);

        // A session configured with a web view gets the driver that publishes into that same view.
        assertTrue(((AdSessionImpl) session).getDriver() instanceof WebViewDriver);
        runSession(session, ad);
    }

    @Test
    public void nativeSessionLoadsItsScriptsIntoAWebViewOfItsOwn() throws Exception {
        URL script = new URL("https://verification.test/script.js");
        AdSession2 session = AdSession2.createSession(Sessions.context(), AdSessionConfiguration2.createForNative(
                Partner2.create("partner", "1.0"), "native-ad",
                Collections.singletonList(VerificationScript.createFromUrl(script)), null, null));
        AdSessionImpl impl = (AdSessionImpl) session;
        // The native driver makes its own web view while the session is created, so the view
        // already exists before start.
        WebView own = impl.getDriver().getWebView();

        assertTrue(impl.getDriver() instanceof NativeDriver);
        // The first script loaded into the driver's own view carries the verification script URL.
        assertTrue(Sessions.scripts(own).get(0).contains(script.toString()));
        runSession(session, own);
        // The native driver destroys its view in a task posted to the main looper, so the looper
        // must be drained before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(own).wasDestroyCalled());
    }

    private void runSession(AdSession2 session, WebView webView) {
        AdSessionImpl impl = (AdSessionImpl) session;
        AdEvents events = AdEvents.create(session);
        // Creating the events attaches them to the session's driver, and getAttachment hands them
        // back.
        assertSame(events, impl.getDriver().getAttachment());
        // This is the shadow's live list, so the later size checks also see the scripts added
        // after this point.
        List<String> scripts = Sessions.scripts(webView);

        session.start();
        assertTrue(TrackerRegistry.getInstance().getActive().contains(impl));
        // Starting publishes a script that contains the session id.
        assertTrue(scripts.stream().anyMatch(s -> s.contains(session.getId())));

        View closeButton = new View(app);
        session.addFriendlyObstruction(closeButton, FriendlyPurpose.CLOSE_AD, null);
        session.addFriendlyObstruction(closeButton, FriendlyPurpose.CLOSE_AD, null);
        // The same view added twice with the same purpose is kept only once.
        assertEquals(1, impl.getFriendlyObstructions().size());
        assertSame(closeButton, impl.getFriendlyObstructions().get(0).getViewRef().get());

        int before = scripts.size();
        events.sendImpression();
        assertEquals(before + 1, scripts.size());
        session.error(ErrorType2.VIDEO, "stalled");
        assertTrue(Sessions.lastScript(webView).contains(ErrorType2.VIDEO.toString()));

        session.finish();
        // before + 3 counts one script each for the impression, the error and the finish event.
        assertEquals(before + 3, scripts.size());
        // After finish the session has no driver, is gone from the registry and holds no
        // obstructions.
        assertNull(impl.getDriver());
        assertFalse(TrackerRegistry.getInstance().getAll().contains(impl));
        assertTrue(impl.getFriendlyObstructions().isEmpty());
    }

    @Test
    public void impressionStartsTheSessionAndIsSentOnce() {
        AdSession2 session = Sessions.webViewSession(new WebView(app));
        AdEvents events = AdEvents.create(session);

        // An impression on a session that was never started starts it, and a second impression
        // throws.
        events.sendImpression();
        assertTrue(((AdSessionImpl) session).isActive());
        assertThrows(IllegalStateException.class, events::sendImpression);
    }

    @Test
    public void loadedEventIsSentOnce() {
        AdSession2 session = Sessions.webViewSession(new WebView(app));
        AdEvents events = AdEvents.create(session);
        session.start();

        events.sendLoadedEvent();
        // Once the loaded event is sent, any further loaded event throws, whether or not it
        // carries impression data.
        assertThrows(IllegalStateException.class, events::sendLoadedEvent);
        assertThrows(IllegalStateException.class,
                () -> events.sendEvent(new u4.ImpressionData(Collections.<String, Object>singletonMap("skippable", true))));
    }

    @Test
    public void obstructionAndErrorRules() {
        AdSession2 session = Sessions.webViewSession(new WebView(app));
        View view = new View(app);

        // A null view is refused, and so is a description longer than fifty characters. An empty
        // error message is refused, and any error after finish throws.
        assertThrows(IllegalArgumentException.class, () -> session.addFriendlyObstruction(null, FriendlyPurpose.OTHER, null));
        assertThrows(IllegalArgumentException.class, () -> session.addFriendlyObstruction(view, FriendlyPurpose.OTHER,
                "a description that is longer than fifty characters in all"));
        assertThrows(IllegalArgumentException.class, () -> session.error(ErrorType2.GENERIC, ""));
        session.finish();
        assertThrows(IllegalStateException.class, () -> session.error(ErrorType2.GENERIC, "late"));
    }

    @Test
    public void adViewRegisteredInASecondSessionLeavesTheFirst() {
        View ad = new View(app);
        AdSessionImpl first = (AdSessionImpl) Sessions.webViewSession(new WebView(app));
        AdSessionImpl second = (AdSessionImpl) Sessions.webViewSession(new WebView(app));

        first.registerAdView(ad);
        // Registering the same view in a second session takes it from the first session, which
        // then has no ad view.
        second.registerAdView(ad);
        assertNull(first.getAdView());
        assertSame(ad, second.getAdView());
    }
}
