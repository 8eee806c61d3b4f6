// Stand-in for the HMS network framework's string helpers.
package com.huawei.hms.framework.common;

import java.nio.charset.StandardCharsets;

public final class StringUtils {
    private StringUtils() {
    }

    /** The message with its digits masked, so that no number (id, address) reaches a log. */
    public static String anonymizeMessage(String message) {
        return message == null ? "" : message.replaceAll("[0-9]", "*");
    }

    public static String byte2Str(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
    }
}
