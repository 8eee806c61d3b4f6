// Stand-in for the ad SDK's content hash (not served): MD5 of the text.
package com.mbridge.msdk.foundation.tools;

public final class ContentUtils {
    private ContentUtils() {
    }

    public static String encode(String content) {
        return SameMD5.getMD5(content);
    }
}
