/*
 * Holds seven settings given at construction: a debug flag, two single URIs, two URI lists and two
 * more flags. No method here reassigns them after the constructor. When the debug flag is true,
 * the constructor logs every value once through y_2.f. The scalar getters return the stored values
 * directly. The two list getters instead return a fresh ArrayList copy, taken while holding a lock
 * kept for that list, so callers can change the result without touching the stored list.
 */
package com.applovin.impl.b.a;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.applovin.impl.sdk.y_2;

import java.util.ArrayList;
import java.util.List;

public class c_2
{
    /**
     * Each list has its own monitor, so copying the URI list never waits on a copy of the fallback
     * list.
     */
    private final Object urisLock = new Object();
    private final Object fallbackUrisLock = new Object();

    private boolean debug;
    private Uri termsUri;
    private Uri privacyUri;
    private List<Uri> uris;
    private boolean skipEnabled;
    private List<Uri> fallbackUris;
    private boolean trackingEnabled;

    public c_2(boolean debug,
               Uri termsUri,
               Uri privacyUri,
               List<Uri> uris,
               boolean skipEnabled,
               List<Uri> fallbackUris,
               boolean trackingEnabled)
    {
        this.debug = debug;
        this.termsUri = termsUri;
        this.privacyUri = privacyUri;
        // The caller's list reference is stored as given, without a copy, so later changes the
        // caller makes to it show up in the next d() copy.
        this.uris = uris;
        this.skipEnabled = skipEnabled;
        this.fallbackUris = fallbackUris;
        this.trackingEnabled = trackingEnabled;

        // Logging happens only here and only when debug is true; the message alternates label
        // strings from v0.a_2.a with each of the seven values.
        if ( debug )
        {
            y_2.f(
                    v0.a_2.a(""),
                    v0.a_2.a("")
                            + debug
                            + v0.a_2.a("")
                            + termsUri
                            + v0.a_2.a("")
                            + privacyUri
                            + v0.a_2.a("")
                            + uris
                            + v0.a_2.a("")
                            + skipEnabled
                            + v0.a_2.a("")
                            + fallbackUris
                            + v0.a_2.a("")
                            + trackingEnabled
            );
        }
    }

    public boolean a()
    {
        return debug;
    }

    public Uri b()
    {
        return termsUri;
    }

    public Uri c()
    {
        return privacyUri;
    }

    public List<Uri> d()
    {
        synchronized ( urisLock )
        {
            // The copy reflects the list at the moment of the call; new ArrayList throws
            // NullPointerException if the constructor was given a null list.
            return new ArrayList<>( uris );
        }
    }

    public boolean e() {
        return skipEnabled;
    }

    public List<Uri> f()
    {
        synchronized ( fallbackUrisLock )
        {
            // Same copy-under-lock rule as d(), using the fallback list's own monitor.
            return new ArrayList<>( fallbackUris );
        }
    }

    public boolean g() {
        return trackingEnabled;
    }

    @NonNull
    @Override
    public String toString()
    {
        // The text covers debug, both URIs and both lists, but not skipEnabled or trackingEnabled.
        return v0.a_2.a("")
                + debug + v0.a_2.a("")
                + termsUri + v0.a_2.a("")
                + privacyUri + v0.a_2.a("")
                + uris + v0.a_2.a("")
                + fallbackUris + "}";
    }
}
