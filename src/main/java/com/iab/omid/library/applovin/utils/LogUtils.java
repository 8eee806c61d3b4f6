/*
 * Writes info and error messages to the Android log under one decoded tag, controlled by the
 * static flag com.iab.omid.library.applovin.a_2.a.
 */
package com.iab.omid.library.applovin.utils;

import android.text.TextUtils;
import android.util.Log;

import strings.StringDecoder;

public final class LogUtils {

    /**
     * Nothing is logged when that flag is false or the message is null or empty.
     */
    public static void logInfo(String msg) {
        if(!com.iab.omid.library.applovin.a_2.a || TextUtils.isEmpty(msg))
        {
            return;
        } else {
            Log.i(StringDecoder.decode(""), msg);
            return;
        }
    }

    // An exception is always logged; a bare message only in debug mode.
    public static void logError(String message, Exception e) {
        if(!(com.iab.omid.library.applovin.a_2.a && !TextUtils.isEmpty(message)) && e == null) {
            return;
        } else {
            Log.e(StringDecoder.decode(""), message, e);
            return;
        }
    }
}
