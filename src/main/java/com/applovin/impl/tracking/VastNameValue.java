/*
 * Pairs a key taken from an element attribute with the element's text as its value. parse throws
 * IllegalArgumentException for a null element or SDK, and logs and returns null for any other
 * failure, so callers such as VastCompanionAd drop that pair. Equality and hashing use both fields
 * and treat nulls as equal to null.
 */
package com.applovin.impl.tracking;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.impl.sdk.Logger2;
import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.utils.Worker;

import strings.StringDecoder;

/**
 * This class represents a generic NameValue.
 */
public class VastNameValue
{
    private final String key;
    private final String value;

    /**
     * Private, so instances come only from parse.
     */
    private VastNameValue(String key, String value)
    {
        this.key = key;
        this.value = value;
    }

    @Nullable
    public static VastNameValue parse(final Worker element, SdkCore sdk)
    {
        if ( element == null )
        {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }

        if ( sdk == null )
        {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }

        try
        {
            // The key is null when the attribute is absent; the cast assumes attribute values are
            // strings.
            String key = (String) element.getAttributes().get(StringDecoder.decode(""));
            String value = element.getText();
            return new VastNameValue(key, value);
        }
        catch ( Throwable th )
        {
            sdk.getLogger();
            if (Logger2.isEnabled()) sdk.getLogger().error(StringDecoder.decode(""), StringDecoder.decode(""), th);
            // Null signals a failed pair that the caller should skip.
            return null;
        }
    }

    public String getValue()
    {
        return value;
    }

    public String getKey()
    {
        return key;
    }

    @Override
    public boolean equals(Object o)
    {
        if ( this == o ) return true;
        // Requires the exact same class, so subclasses never compare equal.
        if ( o == null || getClass() != o.getClass() ) return false;

        VastNameValue that = (VastNameValue) o;

        if ( key != null ? !key.equals(that.key) : that.key != null ) return false;
        return value != null ? value.equals(that.value) : that.value == null;
    }

    @Override
    public int hashCode()
    {
        // Uses the same two fields as equals with the 31 multiplier and 0 for nulls, so equal
        // pairs hash alike.
        int result = key != null ? key.hashCode() : 0;
        result = 31 * result + ( value != null ? value.hashCode() : 0 );
        return result;
    }

    @NonNull
    @Override
    public String toString()
    {
        return StringDecoder.decode("") + key + '\'' +
                StringDecoder.decode("") + value + '\'' +
                '}';
    }
}
