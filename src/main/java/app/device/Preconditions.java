/*
 * Guard methods that return normally when their condition holds and otherwise throw:
 * IllegalArgumentException for bad arguments and IllegalStateException when the environment or a
 * request is in the wrong state. The request checks read only Request2's state flags and its
 * pending slots.
 */
package app.device;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import config.Environment2;
import model.Kind;
import model.Level;
import model.Request2;
import model.Scope;
import strings.StringDecoder;

public class Preconditions {

    public static void checkInitialized() {
        if (!Environment2.isInitialized()) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
    }

    /**
     * INVALID kind is always rejected; an UNSUPPORTED scope or level fails only with the
     * RESTRICTED kind, so for example an UNSUPPORTED scope with any other valid kind passes.
     */
    public static void checkKindScopeLevel(@NonNull Kind kind, @NonNull Scope scope, @NonNull Level level) {
        if (kind == Kind.INVALID) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        if (scope == Scope.UNSUPPORTED && kind == Kind.RESTRICTED) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        if (level == Level.UNSUPPORTED && kind == Kind.RESTRICTED) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
    }

    public static void checkRequest(@NonNull Request2 request) {
        // Activity is checked first, so an inactive request fails with that message even when it
        // is also finished.
        checkActive(request);
        checkNotFinished(request);
    }

    public static void checkNotNull(@Nullable Object object, @NonNull String errorMessage) {
        if (object == null) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    public static void checkMaxLength(@NonNull String string, int maxLength, @NonNull String errorMessage) {
        // Length counts UTF-16 chars; a string exactly maxLength long passes.
        if (string.length() > maxLength) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    public static void checkNotEmpty(@Nullable String string, @NonNull String errorMessage) {
        // TextUtils.isEmpty treats both null and an empty string as empty.
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    public static void checkNotFinished(@NonNull Request2 request) {
        if (request.isFinished()) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
    }

    public static void checkNotActive(@NonNull Request2 request) {
        if (request.isActive()) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
    }

    private static void checkActive(@NonNull Request2 request) {
        if (!request.isActive()) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
    }

    public static void checkStartable(@NonNull Request2 request) {
        if (!request.isStartable()) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
    }

    public static void checkPausable(@NonNull Request2 request) {
        if (!request.isPausable()) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
    }

    public static void checkNoPendingPrimary(@NonNull Request2 request) {
        // Fails while any primary is pending; checkNoPendingSecondary applies the same rule to the
        // secondary slot.
        if (request.getPending().getPrimary() != null) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
    }

    public static void checkNoPendingSecondary(@NonNull Request2 request) {
        if (request.getPending().getSecondary() != null) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
    }
}
