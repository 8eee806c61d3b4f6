package com.applovin.impl.b.a;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.applovin.impl.sdk.y_2;

import java.util.ArrayList;
import java.util.List;

public class c_2
{
    private final Object e = new Object();
    private final Object h = new Object();

    private boolean a;
    private Uri b;
    private Uri c;
    private List<Uri> d;
    private boolean f;
    private List<Uri> g;
    private boolean i;

    public c_2(boolean debug,
               Uri termsUri,
               Uri privacyUri,
               List<Uri> uris,
               boolean skipEnabled,
               List<Uri> fallbackUris,
               boolean trackingEnabled)
    {
        this.a = debug;
        this.b = termsUri;
        this.c = privacyUri;
        this.d = uris;
        this.f = skipEnabled;
        this.g = fallbackUris;
        this.i = trackingEnabled;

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
        return a;
    }

    public Uri b()
    {
        return b;
    }

    public Uri c()
    {
        return c;
    }

    public List<Uri> d()
    {
        synchronized ( e )
        {
            return new ArrayList<>( d );
        }
    }

    public boolean e() {
        return f;
    }

    public List<Uri> f()
    {
        synchronized ( h )
        {
            return new ArrayList<>( g );
        }
    }

    public boolean g() {
        return i;
    }

    @NonNull
    @Override
    public String toString()
    {
        return v0.a_2.a("")
                + a + v0.a_2.a("")
                + b + v0.a_2.a("")
                + c + v0.a_2.a("")
                + d + v0.a_2.a("")
                + g + "}";
    }
}
