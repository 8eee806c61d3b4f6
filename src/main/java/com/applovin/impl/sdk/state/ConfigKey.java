/*
 * Defines a fixed, closed set of named configuration keys, each paired with a description, and
 * makes sure at class load that no two share a name. Every key is made by one private factory
 * during static initialization, which records each name in a shared set. Seven are registered only
 * for that uniqueness check and get no public constant.
 */
package com.applovin.impl.sdk.state;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

public class ConfigKey {
    /**
     * Must stay declared above the static block and the constants, because Java runs static
     * initializers in source order and create would otherwise find this set still null.
     */
    private static final Set<String> registeredKeys = new HashSet<>(32);

    private final String description;
    private final String key;

    // Keys that are registered without a public constant
    static {
        // These calls run before the public constants and claim their names first, so a constant
        // that reuses one of these names would fail class initialization.
        create(v0.a_2.a(""), v0.a_2.a(""));
        create(v0.a_2.a(""), v0.a_2.a(""));
        create(v0.a_2.a(""), v0.a_2.a(""));
        create(v0.a_2.a(""), v0.a_2.a(""));
        create(v0.a_2.a(""), v0.a_2.a(""));
        create(v0.a_2.a(""), v0.a_2.a(""));
        create(v0.a_2.a(""), v0.a_2.a(""));
    }

    public static final ConfigKey KEY_01 = create(v0.a_2.a(""), v0.a_2.a(""));
    public static final ConfigKey KEY_02 = create(v0.a_2.a(""), v0.a_2.a(""));
    public static final ConfigKey KEY_03 = create(v0.a_2.a(""), v0.a_2.a(""));
    public static final ConfigKey KEY_04 = create(v0.a_2.a(""), v0.a_2.a(""));
    public static final ConfigKey KEY_05 = create(v0.a_2.a(""), v0.a_2.a(""));
    public static final ConfigKey KEY_06 = create(v0.a_2.a(""), v0.a_2.a(""));
    public static final ConfigKey KEY_07 = create(v0.a_2.a(""), v0.a_2.a(""));
    public static final ConfigKey KEY_08 = create(v0.a_2.a(""), v0.a_2.a(""));
    public static final ConfigKey KEY_09 = create(v0.a_2.a(""), v0.a_2.a(""));
    public static final ConfigKey KEY_10 = create(v0.a_2.a(""), v0.a_2.a(""));
    public static final ConfigKey KEY_11 = create(v0.a_2.a(""), v0.a_2.a(""));
    public static final ConfigKey KEY_12 = create(v0.a_2.a(""), v0.a_2.a(""));
    public static final ConfigKey KEY_13 = create(v0.a_2.a(""), v0.a_2.a(""));
    public static final ConfigKey KEY_14 = create(v0.a_2.a(""), v0.a_2.a(""));
    public static final ConfigKey KEY_15 = create(v0.a_2.a(""), v0.a_2.a(""));
    public static final ConfigKey KEY_16 = create(v0.a_2.a(""), v0.a_2.a(""));
    public static final ConfigKey KEY_17 = create(v0.a_2.a(""), v0.a_2.a(""));
    public static final ConfigKey KEY_18 = create(v0.a_2.a(""), v0.a_2.a(""));
    public static final ConfigKey KEY_19 = create(v0.a_2.a(""), v0.a_2.a(""));
    public static final ConfigKey KEY_20 = create(v0.a_2.a(""), v0.a_2.a(""));
    public static final ConfigKey KEY_21 = create(v0.a_2.a(""), v0.a_2.a(""));
    public static final ConfigKey KEY_22 = create(v0.a_2.a(""), v0.a_2.a(""));
    public static final ConfigKey KEY_23 = create(v0.a_2.a(""), v0.a_2.a(""));
    public static final ConfigKey KEY_24 = create(v0.a_2.a(""), v0.a_2.a(""));
    public static final ConfigKey KEY_25 = create(v0.a_2.a(""), v0.a_2.a(""));
    public static final ConfigKey KEY_26 = create(v0.a_2.a(""), v0.a_2.a(""));
    public static final ConfigKey KEY_27 = create(v0.a_2.a(""), v0.a_2.a(""));
    public static final ConfigKey KEY_28 = create(v0.a_2.a(""), v0.a_2.a(""));
    public static final ConfigKey KEY_29 = create(v0.a_2.a(""), v0.a_2.a(""));

    private ConfigKey(String name, String description) {
        this.key = name;
        this.description = description;
    }

    /**
     * Rejects a null or empty name first, then a name already in the set, and only then a null or
     * empty description. Any exception thrown here happens during class initialization, so the JVM
     * reports it as ExceptionInInitializerError and ConfigKey becomes unusable.
     */
    private static ConfigKey create(String name, String description) {
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException(v0.a_2.a(""));
        } else if (!registeredKeys.contains(name)) {
            if (TextUtils.isEmpty(description)) {
                throw new IllegalArgumentException(v0.a_2.a(""));
            }
            registeredKeys.add(name);
            return new ConfigKey(name, description);
        } else {
            // The duplicate name is appended to the message, so the clashing key can be identified
            // from the error.
            throw new IllegalArgumentException(v0.a_2.a("") + name);
        }
    }
}
