// Stand-in for the ad SDK's view helper (not served): takes a view out of its parent.
package com.mbridge.msdk.foundation.tools;

import android.view.View;
import android.view.ViewGroup;

public final class BTLayoutProvider {
    private BTLayoutProvider() {
    }

    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
