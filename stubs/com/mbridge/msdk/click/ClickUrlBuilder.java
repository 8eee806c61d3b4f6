// Stand-in for the ad SDK's click URL helper (not served): adds the click coordinates as query parameters.
package com.mbridge.msdk.click;

import android.net.Uri;

public final class ClickUrlBuilder {
    private ClickUrlBuilder() {
    }

    public static String appendCoordinates(String url, String x, String y) {
        if (url == null || url.isEmpty()) {
            return url;
        }
        return Uri.parse(url).buildUpon().appendQueryParameter("x", x).appendQueryParameter("y", y).build().toString();
    }
}
