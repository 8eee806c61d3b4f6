/*
 * Tracks activation of a wrapped ads SDK in shared AdsSdkState flags; initialize must run before
 * isActive or getSignalToken, which throw a RuntimeException otherwise.
 */
package ads.init;

import android.content.Context;

import sdk.AdsSdkState;
import sdk.SdkWrapper;
import strings.StringDecoder;

public class SdkInitializer {

    public static void initialize(Context context) {
        // Stores the activation result, then marks initialized true even when activation returned
        // false.
        AdsSdkState.active = SdkWrapper.Holder.instance.activate(context.getApplicationContext());
        AdsSdkState.initialized = true;
    }

    public static boolean isActive() {
        if (!AdsSdkState.initialized) {
            throw new RuntimeException(StringDecoder.decode(""));
        }
        return AdsSdkState.active;
    }

    public static String getSignalToken(Context context) {
        if (!AdsSdkState.initialized) {
            throw new RuntimeException(StringDecoder.decode(""));
        }
        String token = SdkWrapper.Holder.instance.getQueryToken(context.getApplicationContext(), StringDecoder.decode(""));
        return token;
    }

}
