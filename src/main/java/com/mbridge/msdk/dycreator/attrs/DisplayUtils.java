/*
 * Converts pixel sizes to density-independent units using the metrics of the default display,
 * obtained through the window manager service.
 */
package com.mbridge.msdk.dycreator.attrs;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import strings.StringDecoder;

/**
 * 屏幕转换工具类
 */
public final class DisplayUtils {

    /**
     * Rounds to the nearest whole number by adding 0.5 before truncating. For example, 31 px at
     * density 2.0 gives 15.5 + 0.5 = 16.
     */
    public static int toDp(Context context, float px){
        return (int) ((px / getDisplayMetrics(context).density) + 0.5f);
    }

    public static DisplayMetrics getDisplayMetrics(Context ctx) {
        WindowManager windowManager = null;
        windowManager = (WindowManager) ctx.getSystemService(StringDecoder.decode(""));
        // A null context, or a service that is not found, throws here, because nothing in this
        // method catches the error.
        Display defaultDisplay = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        defaultDisplay.getMetrics(metrics);
        return metrics;
    }
}
