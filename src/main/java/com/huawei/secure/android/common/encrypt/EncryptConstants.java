/*
 * Holds shared string and numeric constants. The four text values are decoded once by the static
 * initializer when the class is first loaded, and NULL_TEXT stays null. DEBUG and VERSION_CODE are
 * compile-time constants, so they are inlined into the code that uses them.
 */
package com.huawei.secure.android.common.encrypt;

import strings.StringDecoder;

public final class EncryptConstants {
    public static final boolean DEBUG = false;

    @Deprecated
    public static final String LEGACY_TEXT;

    public static final String NULL_TEXT;

    public static final String PRIMARY_TEXT;

    public static final String SECONDARY_TEXT;

    public static final String TERTIARY_TEXT;

    static {
        PRIMARY_TEXT = StringDecoder.decode("");
        LEGACY_TEXT = StringDecoder.decode("");
        SECONDARY_TEXT = StringDecoder.decode("");
        TERTIARY_TEXT = StringDecoder.decode("");
        NULL_TEXT = null;
    }

    public static final int VERSION_CODE = 10105306;
}
