/*
 * Static guards run at API entry points: argument checks throw IllegalArgumentException with the
 * caller's message or a fixed one, and SDK or session state checks throw IllegalStateException.
 * The session checks read the started, finished, ownership and driver state of an AdSessionImpl,
 * and checkIdle composes two of them.
 */
package app.device3;

import android.text.TextUtils;

import adsession.Kind;
import adsession.Mode;
import adsession.Party;
import adsession.AdSessionImpl;
import sdk.SdkState;
import strings.StringDecoder;

public class Preconditions {

    public static void checkInitialized() {
        if (!SdkState.isActive()) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
    }

    public static void checkNotNull(Object value, String info) {
        if (value == null) {
            throw new IllegalArgumentException(info);
        }
    }

    /**
     * Counts chars, so with length 10 an 11-char value throws and a 10-char one passes; a null
     * value throws NullPointerException from length().
     */
    public static void checkMaxLength(String value, int length, String info) {
        if (value.length() > length) {
            throw new IllegalArgumentException(info);
        }
    }

    public static void checkNotEmpty(String value, String info) {
        // TextUtils.isEmpty treats null and "" alike, so both are rejected.
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException(info);
        }
    }

    /**
     * Mode NONE is always rejected, and RESTRICTED mode is refused when either kind or party is
     * EXTERNAL; for example EXTERNAL kind with RESTRICTED mode throws.
     */
    public static void checkConfig(Mode mode, Kind kind, Party party) {
        if (mode == Mode.NONE) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }

        if (kind == Kind.EXTERNAL && mode == Mode.RESTRICTED) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }

        if (party == Party.EXTERNAL && mode == Mode.RESTRICTED) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
    }

    /**
     * Inverse of checkActive: passes only before the session is started.
     */
    public static void checkNotActive(AdSessionImpl session) {
        if (session.isStarted()) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
    }

    public static void checkNotComplete(AdSessionImpl session) {
        if (session.isFinished()) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
    }

    public static void checkIdle(AdSessionImpl session) {
        // The order decides which message is reported: an unstarted session fails here before its
        // finished flag is checked.
        checkActive(session);
        checkNotComplete(session);
    }

    public static void checkNoAttachment(AdSessionImpl session) {
        if (session.getDriver().getAttachment() != null) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
    }

    public static void checkNoListener(AdSessionImpl session) {
        if (session.getDriver().getListener() != null) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
    }

    public static void checkReady(AdSessionImpl session) {
        if (!session.isImpressionOwner()) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
    }

    public static void checkStarted(AdSessionImpl session) {
        if (!session.isMediaOwner()) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
    }

    private static void checkActive(AdSessionImpl session) {
        if (!session.isStarted()) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
    }
}
