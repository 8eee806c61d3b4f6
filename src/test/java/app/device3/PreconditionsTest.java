/*
 * Robolectric tests of the checks in session creation, session contexts, ad events and the
 * configuration builders. Each test activates measurement and finishes every registered session
 * afterwards. Invalid arguments are expected to throw IllegalArgumentException, and calls made in
 * the wrong state are expected to throw IllegalStateException.
 */
package app.device3;

import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import adsession.AdEvents;
import adsession.AdSession2;
import adsession.AdSessionConfiguration2;
import adsession.AdSessionContext2;
import adsession.Kind;
import adsession.Mode;
import adsession.Partner2;
import adsession.Party;
import adsession.Sessions;
import adsession.VerificationScript;
import sdk.AdsSdkState;

@RunWith(RobolectricTestRunner.class)
public class PreconditionsTest {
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
    public void noSessionBeforeActivation() {
        // Clearing the shared active flag that setUp set makes session creation fail.
        AdsSdkState.active = false;
        assertThrows(IllegalStateException.class, () -> Sessions.webViewSession(new WebView(app)));
    }

    @Test
    public void contextRefusesNoOwnerAndRestrictedWithExternalKindOrParty() {
        // The refused contexts are Mode.NONE, a RESTRICTED mode with an EXTERNAL kind or party,
        // and a null kind.
        assertThrows(IllegalArgumentException.class, () -> AdSessionContext2.create(Kind.NATIVE, Party.NATIVE, Mode.NONE, null, false));
        assertThrows(IllegalArgumentException.class, () -> AdSessionContext2.create(Kind.EXTERNAL, Party.NATIVE, Mode.RESTRICTED, null, false));
        assertThrows(IllegalArgumentException.class, () -> AdSessionContext2.create(Kind.NATIVE, Party.EXTERNAL, Mode.RESTRICTED, null, false));
        assertThrows(IllegalArgumentException.class, () -> AdSessionContext2.create(null, Party.NATIVE, Mode.NATIVE, null, false));
    }

    @Test
    public void onlyTheImpressionOwnerSendsImpressions() {
        // A restricted context with native kind and party is accepted. A session built on it still
        // refuses both the impression and the loaded event.
        AdSessionContext2 restricted = AdSessionContext2.create(Kind.NATIVE, Party.NATIVE, Mode.RESTRICTED, null, false);
        AdSession2 session = AdSession2.createSession(restricted,
                AdSessionConfiguration2.createForWebView(Partner2.create("partner", "1.0"), new WebView(app), null, null));
        AdEvents events = AdEvents.create(session);
        session.start();

        assertThrows(IllegalStateException.class, events::sendImpression);
        assertThrows(IllegalStateException.class, events::sendLoadedEvent);
    }

    @Test
    public void adEventsRefuseASecondAttachmentAnIdleSessionAndAFinishedOne() {
        AdSession2 session = Sessions.webViewSession(new WebView(app));
        AdEvents events = AdEvents.create(session);

        // Only one AdEvents may attach to a session. The loaded event is refused before start, and
        // the impression is refused after finish.
        assertThrows(IllegalStateException.class, () -> AdEvents.create(session));
        assertThrows(IllegalStateException.class, events::sendLoadedEvent);
        session.finish();
        assertThrows(IllegalStateException.class, events::sendImpression);
    }

    @Test
    public void configurationRefusesMissingAndOverlongValues() throws Exception {
        Partner2 partner = Partner2.create("partner", "1.0");
        StringBuilder url = new StringBuilder();
        // Each append adds 21 characters. Twelve copies make 252, which is still at most 256, so a
        // thirteenth copy ends the loop at 273 characters.
        while (url.length() <= 256) {
            url.append("https://content.test/");
        }
        // An empty partner name, a null web view, the overlong content URL and an empty
        // verification parameter are each refused.
        assertThrows(IllegalArgumentException.class, () -> Partner2.create("", "1.0"));
        assertThrows(IllegalArgumentException.class, () -> AdSessionConfiguration2.createForWebView(partner, null, null, null));
        assertThrows(IllegalArgumentException.class,
                () -> AdSessionConfiguration2.createForWebView(partner, new WebView(app), null, url.toString()));
        assertThrows(IllegalArgumentException.class,
                () -> VerificationScript.create("vendor", new java.net.URL("https://verification.test/"), ""));
    }
}
