// Stand-in for the ad SDK's resource lookup (not served): an id by name and type in the app's package.
package com.mbridge.msdk.foundation.tools;

import android.content.Context;

public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static int getResId(Context context, String name, String type) {
        if (context == null || name == null || name.isEmpty()) {
            return 0;
        }
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
