// Stand-in for the AppLovin SDK's activity checks under their short names (the SDK is not served).
package com.applovin.impl.sdk.utils;

import android.app.Activity;
import android.view.Window;

public final class b_2 {
    private b_2() {
    }

    /** Whether the activity can't show a dialog yet: its window isn't attached. */
    public static boolean a(Activity activity) {
        Window window = activity.getWindow();
        return window == null || window.getDecorView().getWindowToken() == null;
    }
}
