// Stand-in for the ad SDK's URL helper (not served).
package com.mbridge.msdk.foundation.tools;

import android.net.Uri;

public final class UrlUtils {
    private UrlUtils() {
    }

    /** The URL without its query and fragment, so one resource has one key. */
    public static String getCacheKey(String url) {
        if (url == null) {
            return "";
        }
        int end = url.length();
        int query = url.indexOf('?');
        int fragment = url.indexOf('#');
        if (query >= 0) {
            end = query;
        }
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        return url.substring(0, end);
    }

    public static int countQueryParams(String url) {
        if (url == null) {
            return 0;
        }
        return Uri.parse(url).getQueryParameterNames().size();
    }
}
