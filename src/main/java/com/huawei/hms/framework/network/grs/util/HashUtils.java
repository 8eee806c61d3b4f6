/*
 * Hashes strings into lowercase hex and masks characters of strings. digest2 encodes the message
 * to bytes, runs a MessageDigest over them and converts the result to hex, while maskString
 * replaces alternate characters that match a fixed pattern.
 */
package com.huawei.hms.framework.network.grs.util;

import android.text.TextUtils;

import com.huawei.hms.framework.common.Logger;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

import strings.StringDecoder;

public class HashUtils {

    private final static String TAG = StringDecoder.decode("");

    private static final Pattern MASK_PATTERN = Pattern.compile(StringDecoder.decode(""));

    public static String digest2(String message) {
        return hashString(message, StringDecoder.decode(""));
    }

    /**
     * Returns null when the charset or algorithm is unavailable, so callers must handle a null
     * result, and a null message throws NullPointerException.
     */
    private static String hashString(String message, String algorithm) {

        byte[] bytes = null;
        try {
            bytes = message.getBytes(StringDecoder.decode(""));
        } catch (UnsupportedEncodingException ex) {
            Logger.w(TAG,
                    StringDecoder.decode(""));
            return null;
        }

        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            return toHex(digest.digest(bytes));
        } catch (NoSuchAlgorithmException ex) {
            Logger.w(TAG,
                    StringDecoder.decode(""));
            return null;
        }
    }

    /**
     * Converts an array of bytes into a string of hexadecimal characters.
     *
     * @param bytes The byte array.
     * @return The byte array represented printable.
     */
    private static String toHex(byte[] bytes) {
        StringBuilder ret = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {

            // The 0xFF mask maps the signed byte into 0..255, so byte -1 becomes ff, not the
            // sign-extended ffffffff.
            String hex = Integer.toHexString(bytes[i] & 0xFF);

            // Values below 16 give a single hex digit, so a fixed prefix is appended before them.
            if (hex.length() == 1) {
                ret.append(StringDecoder.decode(""));
            }
            ret.append(hex);
        }

        return ret.toString();
    }

    // Replaces every second character that matches the mask pattern.
    public static String maskString(String input) {
        if (TextUtils.isEmpty(input)) {
            return input;
        }
        // A one-character input is replaced entirely by a fixed string, whether or not it matches
        // the pattern.
        if (input.length() == 1) {
            return StringDecoder.decode("");
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0, appearNumber = 0; i < input.length(); i++) {
            String temp = "" + input.charAt(i);
            if ((MASK_PATTERN.matcher(temp)).matches()) {
                appearNumber++;

                // Only matching characters are counted, and each even-numbered match is replaced:
                // among four matches, the second and fourth change.
                if (appearNumber % 2 == 0) {
                    temp = StringDecoder.decode("");
                }
            }
            sb.append(temp);
        }
        return sb.toString();
    }
}
