package com.iab.omid.library.applovin.utils;

import android.text.TextUtils;

import com.iab.omid.library.applovin.Omid;
import com.iab.omid.library.applovin.adsession.CreativeType;
import com.iab.omid.library.applovin.adsession.ImpressionType;
import com.iab.omid.library.applovin.adsession.Owner;
import com.iab.omid.library.applovin.adsession.a_2;

import strings.StringDecoder;

public class g_2 {

    /**
     * Validate that the API has been activated
     *
     * @throws IllegalStateException Thrown when API is not activated
     */
    public static void a() {
        if (!Omid.isActive()) {
            throw new IllegalStateException(StringDecoder.decrypt(""));
        }
    }

    /**
     * Validate that a Session cannot be created with the wrong owner / type combination
     *
     * @param owner          Owner passed for the session
     * @param creativeType   Creative type of the Ad
     * @param impressionType Impression type of the Ad
     * @throws IllegalArgumentException Thrown when invalid combination is passed
     */
    public static void a(Owner owner, CreativeType creativeType, ImpressionType impressionType) {
        if (owner == Owner.NONE) {
            throw new IllegalArgumentException(StringDecoder.decrypt(""));
        }
        if ((creativeType == CreativeType.DEFINED_BY_JAVASCRIPT)
            && (owner == Owner.NATIVE)) {
            throw new IllegalArgumentException(StringDecoder.decrypt(""));
        }

        if ((impressionType == ImpressionType.DEFINED_BY_JAVASCRIPT)
            && (owner == Owner.NATIVE)) {
            throw new IllegalArgumentException(StringDecoder.decrypt(""));
        }
    }

    public static void a(a_2 adSession) {
        d(adSession);
        b(adSession);
    }

    /**
     * Ensure object is not null
     *
     * @param arg The object to check
     * @param msg The exception message
     * @throws IllegalArgumentException Thrown when the object is null
     */
    public static void a(Object arg, String msg) {
        if (arg == null) {
            throw new IllegalArgumentException(msg);
        }
    }

    /**
     * Ensure string length isn't over the max length
     *
     * @param arg The passed value
     * @param max The max length of the passed value
     * @param msg The exception message
     * @throws IllegalArgumentException Thrown if the length is longer than allowed
     */
    public static void a(String arg, int max, String msg) {
        if (arg.length() > max) {
            throw new IllegalArgumentException(msg);
        }
    }

    /**
     * Ensure passed value is not null or empty
     *
     * @param arg The passed value
     * @param msg The exception message
     * @throws IllegalArgumentException Thrown if the value passed is null or empty
     */
    public static void a(String arg, String msg) {
        if (TextUtils.isEmpty(arg)) {
            throw new IllegalArgumentException(msg);
        }
    }

    public static void b(a_2 adSession) {
        if (adSession.g()) {
            throw new IllegalStateException(StringDecoder.decrypt(""));
        }
    }

    public static void c(a_2 adSession) {
        if (adSession.j()) {
            throw new IllegalStateException(StringDecoder.decrypt(""));
        }
    }

    private static void d(a_2 adSession) {
        if (!adSession.j()) {
            throw new IllegalStateException(StringDecoder.decrypt(""));
        }
    }

    public static void e(a_2 adSession) {
        if (!adSession.h()) {
            throw new IllegalStateException(StringDecoder.decrypt(""));
        }
    }

    public static void f(a_2 adSession) {
        if (!adSession.i()) {
            throw new IllegalStateException(StringDecoder.decrypt(""));
        }
    }

    public static void g(a_2 adSession) {
        if (adSession.getAdSessionStatePublisher().c() != null) {
            throw new IllegalStateException(StringDecoder.decrypt(""));
        }
    }

    public static void h(a_2 adSession) {
        if (adSession.getAdSessionStatePublisher().d() != null) {
            throw new IllegalStateException(StringDecoder.decrypt(""));
        }
    }
}
