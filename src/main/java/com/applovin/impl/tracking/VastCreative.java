/*
 * Merges a text value and a URL attribute from one or more elements into a single creative, where
 * the first valid value seen for each field is kept. parse fills a given instance or a new one and
 * returns that same object, so calling it once per element in a chain keeps the earliest values. A
 * null element or SDK throws IllegalArgumentException before any work; any other exception is
 * logged and gives null.
 */
package com.applovin.impl.tracking;

import androidx.annotation.NonNull;

import com.applovin.impl.sdk.Logger2;
import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.utils.Worker;

import strings.StringDecoder;

public class VastCreative 
{
    private String text;
    private String  url;

    private VastCreative() { }

    public static VastCreative parse(Worker element, VastCreative baseCreativeInstance, SdkCore sdk)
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
            if ( baseCreativeInstance == null )
            {
                // A missing base starts a new, empty creative that the code below fills.
                baseCreativeInstance = new VastCreative();
            }

            // Only fills a field that is not yet valid: with base text A and element text B the
            // result keeps A, and an element with invalid text leaves the field unchanged.
            if ( !StringUtils.isValidString( baseCreativeInstance.text ) )
            {
                String creativeText = element.getText();
                if (StringUtils.isValidString(creativeText) )
                {
                    baseCreativeInstance.text = creativeText;
                }
            }

            if (!StringUtils.isValidString(baseCreativeInstance.url))
            {
                // The URL comes from an attribute, not from the element text, and gets the same
                // first-valid-value-wins rule as the text.
                String creativeUrl = (String) element.getAttributes().get(StringDecoder.decode(""));
                if (StringUtils.isValidString(creativeUrl) )
                {
                    baseCreativeInstance.url = creativeUrl;
                }
            }

            // The same object that was passed in, now possibly changed, so callers holding the
            // base see the update.
            return baseCreativeInstance;
        }
        catch ( Throwable th )
        {
            sdk.getLogger();
            if (Logger2.isEnabled()) sdk.getLogger().error(StringDecoder.decode(""), StringDecoder.decode(""), th);
            return null;
        }
    }

    @Override
    public boolean equals(Object o)
    {
        if ( this == o ) return true;
        // Uses instanceof and compares both fields with null-safe checks.
        if ( !( o instanceof VastCreative ) ) return false;

        VastCreative that = (VastCreative) o;

        if ( text != null ? !text.equals(that.text) : that.text != null ) return false;
        return url != null ? url.equals(that.url) : that.url == null;
    }

    @Override
    public int hashCode()
    {
        int result = text != null ? text.hashCode() : 0;
        result = 31 * result + ( url != null ? url.hashCode() : 0 );
        return result;
    }

    @NonNull
    @Override
    public String toString()
    {
        return StringDecoder.decode("") + text + '\'' +
                StringDecoder.decode("") + url + '\'' +
                '}';
    }
}
