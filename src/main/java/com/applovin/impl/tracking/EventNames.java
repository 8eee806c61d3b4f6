/*
 * Holds one public array of six decoded strings, built once when the class is first loaded.
 */
package com.applovin.impl.tracking;

import strings.StringDecoder;

public class EventNames
{
    public final static String[] eventNames = new String[] {
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
    };
}
