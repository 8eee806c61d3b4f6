/*
 * Produces a blurred copy of a bitmap through a lazily created singleton. On API 17 and later it
 * uses RenderScript's intrinsic blur; on older systems it returns a solid-colour 100x100
 * placeholder instead. The int argument matters only on the placeholder path, where it selects
 * between two colours. Failures are swallowed, so the caller receives null instead of an
 * exception.
 */
package com.mbridge.msdk.video.dynview.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;

import strings.StringDecoder;

public class BlurHelper {
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile BlurHelper instance = null;

    public static BlurHelper getInstance() {
        if (instance == null) {
            synchronized (BlurHelper.class) {
                if (instance == null) {
                    instance = new BlurHelper();
                }
            }
        }
        return instance;
    }

    private static Bitmap createPlaceholder(int i) {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_4444);
            if (i == 1) {
                // A value of 1 picks the first colour and any other value picks the second. If
                // parsing the colour throws, the bitmap created above is returned unfilled; if
                // creating it fails, null is returned.
                bitmap.eraseColor(Color.parseColor(StringDecoder.decode("")));
            } else {
                bitmap.eraseColor(Color.parseColor(StringDecoder.decode("")));
            }
        } catch (Exception e) {
            if (MBridgeConstans.DEBUG) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    public final Bitmap blur(Bitmap bitmap, int i) {
        RenderScript renderScript = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // The output matches the input size. ARGB_4444 uses two bytes per pixel, so a
                // 1080x1920 source needs about 4 MB (1080 × 1920 × 2 = 4,147,200 bytes).
                Bitmap blurred = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_4444);
                renderScript = RenderScript.create(AppInfoCache.getInstance().getContext());
                ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
                Allocation input = Allocation.createFromBitmap(renderScript, bitmap);
                Allocation output = Allocation.createFromBitmap(renderScript, blurred);
                // The radius is fixed at 18 pixels, inside the 0 to 25 range that
                // ScriptIntrinsicBlur accepts.
                blurScript.setRadius(18.0f);
                blurScript.setInput(input);
                blurScript.forEach(output);
                output.copyTo(blurred);
                return blurred;
            }
            return createPlaceholder(i);
        } catch (Throwable ignored) {
            return null;
        } finally {
            // The RenderScript context is released on every path, including the return of the
            // blurred bitmap from inside the try.
            if (renderScript != null) {
                renderScript.destroy();
            }
        }
    }
}
