// Stand-in for the ad SDK's gradient direction names (not served): a GradientDrawable orientation by its name.
package com.mbridge.msdk.dycreator.baseview;

import android.graphics.drawable.GradientDrawable;

public final class GradientOrientationUtils {
    private GradientOrientationUtils() {
    }

    public static GradientDrawable.Orientation getOrientation(String name) {
        try {
            return GradientDrawable.Orientation.valueOf(name.trim().toUpperCase(java.util.Locale.US));
        } catch (RuntimeException e) {
            return GradientDrawable.Orientation.LEFT_RIGHT;
        }
    }
}
