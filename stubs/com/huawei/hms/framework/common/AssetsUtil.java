// Stand-in for the HMS network framework's asset helper.
package com.huawei.hms.framework.common;

import android.content.Context;

import java.io.IOException;

public final class AssetsUtil {
    private AssetsUtil() {
    }

    /** The names of the assets in the folder, or null when it can't be read. */
    public static String[] list(Context context, String path) {
        try {
            return context.getAssets().list(path);
        } catch (IOException e) {
            Logger.w("AssetsUtil", "list failed", e);
            return null;
        }
    }
}
