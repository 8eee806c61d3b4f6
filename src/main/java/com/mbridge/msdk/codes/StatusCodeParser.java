/*
 * Turns a numeric status code and its text description into one final code. Descriptions are
 * tested in a fixed order against decoded strings, by exact match or by prefix, and the first
 * match wins. A description that carries its own code has that code read straight out of it. A
 * matched description otherwise moves the input into a band 600, 700 or 800 above it, plus a small
 * offset. An empty description, or one that matches nothing, leaves the code unchanged.
 */
package com.mbridge.msdk.codes;

import android.text.TextUtils;

import strings.StringDecoder;

/**
 * 状态码解析器
 */
public final class StatusCodeParser {

    /**
     * 解析状态码
     *
     * @param code 原始状态码
     * @param desc 状态码描述
     * @return 解析后的状态码
     */
    public static int resolveCode(int code, String desc) {
        // Any exception, including a parse failure, is caught below, and the method then returns
        // code as it stood. Nothing is added before the parse, so a description with an unreadable
        // embedded code gives back the input unchanged.
        try {
            if (TextUtils.isEmpty(desc)) {
                return code;
            }
            // The length must exceed 16 so that substring(11, 15) is always in range. Exactly four
            // characters are parsed, and they replace the input code entirely. For example,
            // characters 11 to 14 reading 1234 give 1234, whatever code was passed in.
            if (desc.startsWith(StringDecoder.decode("")) && desc.length() > 16) {
                // 描述中自带错误码，直接取出
                return Integer.parseInt(desc.substring(11, 15));
            } else if (desc.equals(StringDecoder.decode(""))) {
                // This branch does not return. It falls through to the shared increment below, so
                // the result is code + 601. For example, code 3 becomes 604.
                code += 600;
            } else if (desc.equals(StringDecoder.decode(""))) {
                // The returning branches give code + band + offset. For example, code 3 here gives
                // 3 + 600 + 2 = 605. Order matters because the startsWith tests further down can
                // also match strings that a later equals test would catch.
                code += 600;
                code += 2;
                return code;
            } else if (desc.equals(StringDecoder.decode(""))) {
                code += 600;
                code += 3;
                return code;
            } else if (desc.equals(StringDecoder.decode(""))
                    || desc.equals(StringDecoder.decode(""))) {
                code += 600;
                code += 4;
                return code;
            } else if (desc.equals(StringDecoder.decode(""))) {
                code += 600;
                code += 5;
                return code;
            } else if (desc.equals(StringDecoder.decode(""))) {
                code += 600;
                code += 6;
                return code;
            } else if (desc.equals(StringDecoder.decode(""))) {
                code += 600;
                code += 7;
                return code;
            } else if (desc.equals(StringDecoder.decode(""))) {
                code += 600;
                code += 8;
                return code;
            } else if (desc.equals(StringDecoder.decode(""))) {
                code += 600;
                code += 9;
                return code;
            } else if (desc.startsWith(StringDecoder.decode(""))) {
                code += 600;
                code += 10;
                return code;
            } else if (desc.equals(StringDecoder.decode(""))) {
                code += 600;
                code += 11;
                return code;
            } else if (desc.equals(StringDecoder.decode(""))) {
                code += 600;
                code += 12;
                return code;
            } else if (desc.equals(StringDecoder.decode(""))) {
                code += 600;
                code += 13;
                return code;
            } else if (desc.equals(StringDecoder.decode(""))) {
                code += 600;
                code += 14;
                return code;
            } else if (desc.equals(StringDecoder.decode(""))) {
                code += 600;
                code += 15;
                return code;
            } else if (desc.equals(StringDecoder.decode(""))) {
                code += 600;
                code += 16;
                return code;
            } else if (desc.startsWith(StringDecoder.decode(""))) {
                code += 600;
                code += 17;
                return code;
            } else if (desc.equals(StringDecoder.decode(""))) {
                // The 700 band opens like the 600 band: this branch does not return, and the
                // increment below makes the result code + 701.
                code += 700;
            } else if (desc.startsWith(StringDecoder.decode(""))) {
                code += 700;
                code += 2;
                return code;
            } else if (desc.equals(StringDecoder.decode(""))
                    || desc.equals(StringDecoder.decode(""))) {
                code += 700;
                code += 3;
                return code;
            } else if (desc.startsWith(StringDecoder.decode(""))) {
                code += 700;
                code += 4;
                return code;
            } else if (desc.equals(StringDecoder.decode(""))) {
                code += 700;
                code += 5;
                return code;
            } else if (desc.equals(StringDecoder.decode(""))) {
                code += 700;
                code += 6;
                return code;
            } else if (desc.equals(StringDecoder.decode(""))) {
                code += 700;
                code += 7;
                return code;
            } else if (desc.equals(StringDecoder.decode(""))) {
                code += 700;
                code += 8;
                return code;
            } else if (desc.equals(StringDecoder.decode(""))) {
                code += 700;
                code += 9;
                return code;
            } else if (desc.equals(StringDecoder.decode(""))) {
                code += 700;
                code += 10;
                return code;
            } else if (desc.equals(StringDecoder.decode(""))) {
                // The 800 band opens the same way, ending as code + 801 after the increment below.
                code += 800;
            } else if (desc.equals(StringDecoder.decode(""))) {
                code += 800;
                code += 2;
                return code;
            } else if (desc.startsWith(StringDecoder.decode(""))) {
                code += 800;
                code += 3;
                return code;
            } else if (desc.equals(StringDecoder.decode(""))) {
                code += 800;
                code += 4;
                return code;
            } else if (desc.equals(StringDecoder.decode(""))) {
                code += 800;
                code += 5;
                return code;
            } else if (desc.equals(StringDecoder.decode(""))) {
                code += 800;
                code += 6;
                return code;
            } else if (desc.equals(StringDecoder.decode(""))) {
                code += 800;
                code += 7;
                return code;
            } else if (desc.startsWith(StringDecoder.decode(""))
                    || desc.startsWith(StringDecoder.decode(""))) {
                code += 800;
                code += 8;
                return code;
            } else if (desc.equals(StringDecoder.decode(""))) {
                code += 800;
                code += 9;
                return code;
            } else if (desc.startsWith(StringDecoder.decode(""))) {
                code += 800;
                code += 10;
                return code;
            } else if (desc.equals(StringDecoder.decode(""))) {
                code += 800;
                code += 11;
                return code;
            } else if (desc.startsWith(StringDecoder.decode(""))) {
                code += 800;
                code += 12;
                return code;
            } else {
                // 都未命中时原样返回
                return code;
            }
            // Only the three non-returning branches that open each band reach this line. It gives
            // each of them offset 1, next to the offsets from 2 upward that the other branches
            // use.
            code += 1;
        } catch (Exception e) {
            // The error is only printed. Control continues to the return below with whatever code
            // held when the exception was thrown.
            e.printStackTrace();
        }
        return code;
    }

}
