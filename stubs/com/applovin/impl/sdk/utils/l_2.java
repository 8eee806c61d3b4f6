// Stand-in for the AppLovin SDK's log table under its short name (the SDK is not served): sections of key-value lines.
package com.applovin.impl.sdk.utils;

public class l_2 {
    private final StringBuilder text = new StringBuilder();

    /** A separator line. */
    public l_2 a() {
        text.append("\n========================================");
        return this;
    }

    /** A section heading. */
    public l_2 a(String heading) {
        text.append("\n").append(heading);
        return this;
    }

    /** A key and its value. */
    public l_2 a(String key, Object value) {
        text.append("\n").append(key).append(" - ").append(value);
        return this;
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
