/*
 * Maps the system UI mode type to UiMode through a UiModeManager stored by init, so init with a
 * non-null context must run before getUiMode.
 */
package app.device;

import android.app.UiModeManager;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import model.UiMode;
import strings.StringDecoder;

public final class UiModeHelper {
    private static UiModeManager uiModeManager;

    @NonNull
    public static UiMode getUiMode() {
        // 1 is the normal mode type, 4 the television mode type
        switch (uiModeManager.getCurrentModeType()) {
            case 1: {
                return UiMode.NORMAL;
            }
            case 4: {
                return UiMode.TELEVISION;
            }
        }
        // Any mode type other than the two handled above maps to OTHER.
        return UiMode.OTHER;
    }

    public static void init(@Nullable Context context) {
        // A null context leaves any earlier manager in place.
        if (context != null) {
            uiModeManager = (UiModeManager) context.getSystemService(StringDecoder.decode("BhgaCQES"));
        }
    }
}
