// Stand-in for the AppLovin SDK's string helpers (the SDK is not served).
package com.applovin.impl.sdk.utils;

import android.net.Uri;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.text.TextUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    public static boolean isValidString(String value) {
        return !TextUtils.isEmpty(value);
    }

    public static String emptyIfNull(String value) {
        return value != null ? value : "";
    }

    public static String encodeUriString(String value) {
        return isValidString(value) ? Uri.encode(value) : "";
    }

    public static boolean isNumeric(String value) {
        if (!isValidString(value)) {
            return false;
        }
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (!Character.isDigit(c) && !(i == 0 && c == '-' && value.length() > 1)) {
                return false;
            }
        }
        return true;
    }

    public static int parseInt(String value) {
        return isNumeric(value) ? Integer.parseInt(value) : 0;
    }

    public static String join(String delimiter, Iterable<?> parts) {
        return TextUtils.join(delimiter, parts);
    }

    public static boolean containsAtLeastOneSubstring(String value, List<String> substrings) {
        if (value != null && substrings != null) {
            for (String s : substrings) {
                if (value.contains(s)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void addLinks(SpannableString text, Pattern pattern, ClickableSpan span, boolean all) {
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            text.setSpan(span, matcher.start(), matcher.end(), 0);
            if (!all) {
                return;
            }
        }
    }
}
