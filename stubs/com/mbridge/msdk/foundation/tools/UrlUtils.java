// Stand-in for the ad SDK's URL helper (not served).
package com.mbridge.msdk.foundation.tools;

import android.net.Uri;

public final class UrlUtils {
    private UrlUtils() {
    }

    public static int countQueryParams(String url) {
        if (url == null) {
            return 0;
        }
        return Uri.parse(url).getQueryParameterNames().size();
    }
}
