// Stand-in for the ad SDK's click URL helper (not served): fills a placeholder of the click URL.
package com.mbridge.msdk.click;

public final class ClickUrlUtils {
    private ClickUrlUtils() {
    }

    public static String resolveUrl(String url, String placeholder, String value) {
        if (url == null || placeholder == null || placeholder.isEmpty()) {
            return url;
        }
        return url.replace(placeholder, value == null ? "" : value);
    }
}
