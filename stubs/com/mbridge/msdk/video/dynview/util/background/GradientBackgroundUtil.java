// Stand-in for the ad SDK's gradient background helper (not served): a rounded gradient with a stroke.
package com.mbridge.msdk.video.dynview.util.background;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public final class GradientBackgroundUtil {
    private GradientBackgroundUtil() {
    }

    public static void applyGradient(View view, float strokeWidth, float radius, String strokeColor, String[] colors, GradientDrawable.Orientation orientation) {
        if (view == null || colors == null) {
            return;
        }
        int[] parsed = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
            parsed[i] = Color.parseColor(colors[i]);
        }
        GradientDrawable drawable = new GradientDrawable(orientation, parsed);
        drawable.setCornerRadius(radius);
        if (strokeColor != null) {
            drawable.setStroke(Math.round(strokeWidth), Color.parseColor(strokeColor));
        }
        view.setBackground(drawable);
    }
}
