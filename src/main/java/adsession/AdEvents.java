/*
 * Wraps one ad session to emit its lifecycle signals. create casts the public session to its
 * implementation, checks it, and registers the new wrapper with the session's driver.
 * sendImpression starts an inactive session before forwarding the impression. sendLoadedEvent and
 * sendEvent both pass through the session's single loaded guard, so a repeat throws
 * IllegalStateException.
 */
package adsession;

import androidx.annotation.NonNull;

import u4.ImpressionData;
import strings.StringDecoder;
import app.device3.Preconditions;

public final class AdEvents {

    private final AdSessionImpl session;

    private AdEvents(AdSessionImpl session) {
        this.session = session;
    }

    public static AdEvents create(AdSession2 session) {
        // The cast comes before the null check, so a null session passes the cast and is caught by
        // checkNotNull, while any other AdSession2 subclass fails here with ClassCastException.
        AdSessionImpl s = (AdSessionImpl) session;
        Preconditions.checkNotNull(session, StringDecoder.a(""));
        Preconditions.checkNoAttachment(s);
        Preconditions.checkNotComplete(s);

        AdEvents events = new AdEvents(s);
        s.getDriver().setAdEvents(events);

        return events;
    }

    public void sendImpression() {
        Preconditions.checkNotComplete(session);
        Preconditions.checkReady(session);
        // A failure in start is swallowed; the second isActive check then skips the impression
        // instead of propagating the error.
        if (!session.isActive()) {
            try {
                session.start();
            } catch (Exception ignored) {
            }
        }
        if (session.isActive()) {
            session.sendImpression();
        }
    }

    public void sendLoadedEvent() {
        Preconditions.checkIdle(session);
        Preconditions.checkReady(session);
        session.sendLoaded();
    }

    public void sendEvent(@NonNull ImpressionData data) {
        Preconditions.checkNotNull(data, StringDecoder.a(""));
        Preconditions.checkIdle(session);
        Preconditions.checkReady(session);
        // Shares the loaded flag with sendLoadedEvent, so only one of the two can succeed per
        // session.
        session.sendData(data.toJson());
    }
}
