/*
 * Immutable pair of two strings compared by content, where equality checks both fields with
 * TextUtils.equals and the hash combines both field hashes, so pairs with equal key and value fall
 * into the same hash bucket.
 */
package com.mbridge.msdk.foundation.same.net.bean;

import android.text.TextUtils;

import strings.StringDecoder;

public final class KeyValuePair {

    private final String key;
    private final String value;

    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public final String getKey() {
        return key;
    }

    public final String getValue() {
        return value;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        KeyValuePair kvsBean = (KeyValuePair) o;

        // TextUtils.equals treats two nulls as equal, so two pairs whose keys or values are both
        // null still compare equal.
        return TextUtils.equals(key, kvsBean.key)
                && TextUtils.equals(value, kvsBean.value);
    }

    @Override
    public final int hashCode() {
        int result = key.hashCode();
        result = 31 * result + value.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        String sb = StringDecoder.decode("") + key +
                StringDecoder.decode("") + value +
                StringDecoder.decode("");
        return sb;
    }
}
