/*
 * Keeps three boolean flags in SettingsStore, each paired with a name in an a_3 holder. The static
 * setters write one flag and report whether it changed. a(Context) builds a summary of all three
 * flags, one name and value per line. Both reading and writing log through y_2.i and do nothing
 * when the context is null.
 */
package com.applovin.impl.b;

import android.content.Context;

import com.applovin.impl.sdk.settings.SettingKey2;
import com.applovin.impl.sdk.settings.SettingsStore;
import com.applovin.impl.sdk.y_2;

public class a_2 {
    /**
     * Each holder pairs a name with the key its setter writes: a with O, b with N, c with P.
     */
    private static final a_3 a
            = new a_3(v0.a_2.a(""), SettingKey2.booleanSettingO);

    private static final a_3 b
            = new a_3(v0.a_2.a(""), SettingKey2.booleanSettingN);

    private static final a_3 c
            = new a_3(v0.a_2.a(""), SettingKey2.booleanSettingP);

    public static a_3 a() {
        return a;
    }

    public static a_3 b() {
        return b;
    }

    public static a_3 c() {
        return c;
    }

    public static boolean a(boolean value, Context context) {
        return a(SettingKey2.booleanSettingO, value, context);
    }

    public static boolean b(boolean value, Context context) {
        return a(SettingKey2.booleanSettingN, value, context);
    }

    public static boolean c(boolean value, Context context) {
        return a(SettingKey2.booleanSettingP, value, context);
    }

    /**
     * For example, with all three flags stored, the result is three lines of name, label and
     * value, each preceded by a newline.
     */
    public static String a(Context context) {
        return a(a, context)
                + a(b, context)
                + a(c, context);
    }

    // Stores the new value and reports whether it differs from the previous one.
    private static boolean a(SettingKey2<Boolean> key, Boolean value, Context context) {
        // Without a context nothing is read or written; the key is logged, and the call reports no
        // change.
        if (context == null) {
            y_2.i(v0.a_2.a(""),
                    v0.a_2.a("")
                            + key);
            return false;
        }

        // The previous value is read before writing so the two can be compared; the null default
        // stands for a flag never stored.
        Boolean oldValue = SettingsStore.getFromContext(key, null, context);
        SettingsStore.putInContext(key, value, context);
        // The first write of a flag always reports a change; later writes compare the stored
        // Boolean with the new one.
        return oldValue == null
                || oldValue != value;
    }

    private static String a(a_3 flag, Context context) {
        // Each entry starts with a newline, so the summary itself begins with one and has one line
        // per flag.
        return "\n"
                + flag.a()
                + v0.a_2.a("")
                + flag.b(context);
    }

    public static class a_3 {
        private final String name;
        private final SettingKey2<Boolean> key;

        a_3(String name, SettingKey2<Boolean> key) {
            this.name = name;
            this.key = key;
        }

        public String b(Context context) {
            Boolean value = a(context);
            // An unset flag, or one read without a context, prints the fallback text from v0.a_2.a
            // instead of a value.
            return value != null
                    ? value.toString()
                    : v0.a_2.a("");
        }

        public String a() {
            return name;
        }

        /**
         * Returns null both for a null context and for a flag never stored; callers cannot tell
         * the two apart from the result.
         */
        public Boolean a(Context context) {
            if (context == null) {
                y_2.i(
                        v0.a_2.a(""),
                        v0.a_2.a("")
                                + key);
                return null;
            }
            return SettingsStore.getFromContext(key, null, context);
        }
    }
}
