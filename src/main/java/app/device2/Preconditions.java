/*
 * Guards that throw on violation: IllegalStateException when there is no network connection, and
 * IllegalArgumentException for null, overlong or empty values and for disallowed Category, Channel
 * and Flag combinations.
 */
package app.device2;

import android.text.TextUtils;

import core.NetworkUtils;
import strings.StringDecoder;
import options.Category;
import options.Channel;
import options.Flag;

public class Preconditions {

    public static void checkConnected() {
        if (!NetworkUtils.isConnected()) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
    }

    public static void checkNotNull(Object object, String message) {
        if (object == null) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * A length equal to maxLength passes; a null string fails with a NullPointerException instead
     * of the given message.
     */
    public static void checkMaxLength(String string, int maxLength, String message) {
        if (string.length() > maxLength) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkNotEmpty(String string, String message) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * INVALID is rejected whatever the channel and flag; RESTRICTED is rejected when either the
     * channel or the flag is DEFERRED, each case with its own message.
     */
    public static void checkCombination(Category category, Channel channel, Flag flag) {
        if (category == Category.INVALID) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        if (channel == Channel.DEFERRED && category == Category.RESTRICTED) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        if (flag == Flag.DEFERRED && category == Category.RESTRICTED) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
    }
}
