/*
 * Holds one key and value pair in final fields, with optional headers and a cacheable flag.
 */
package com.applovin.impl.sdk.state;

import java.util.Map;

public class PayloadEntry {
    private final String key;
    private final String value;
    private final Map<String, String> headers;
    private final boolean cacheable;

    /**
     * Shorthand for an entry that has no headers, stored as null rather than an empty map, and is
     * not cacheable.
     */
    public PayloadEntry(String key, String value) {
        this(key, value, null, false);
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public boolean isCacheable() {
        return cacheable;
    }

    @Override
    public String toString() {
        // Headers print through the map's own toString, so null headers show as null.
        return v0.a_2.a("") + key + "'" + v0.a_2.a("") + value + "'"
                + v0.a_2.a("") + headers + "'" + v0.a_2.a("") + cacheable + "'}";
    }

    public PayloadEntry(String key, String value, Map<String, String> headers, boolean cacheable) {
        this.key = key;
        this.value = value;
        this.headers = headers;
        this.cacheable = cacheable;
    }
}
