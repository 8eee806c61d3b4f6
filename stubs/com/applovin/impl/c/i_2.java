// Stand-in for the AppLovin SDK's VAST resource under its short names (the SDK is not served): a resource's kind, URI and inline content.
package com.applovin.impl.c;

import android.net.Uri;

public class i_2 {
    /** a: unknown, b: a file to download, c: a frame's address, d: markup. */
    public enum a_2 {
        a, b, c, d
    }

    private final a_2 kind;
    private Uri uri;
    private String content;

    public i_2(a_2 kind, Uri uri, String content) {
        this.kind = kind;
        this.uri = uri;
        this.content = content;
    }

    public a_2 a() {
        return kind;
    }

    public Uri b() {
        return uri;
    }

    public void a(Uri uri) {
        this.uri = uri;
    }

    public String c() {
        return content;
    }

    public void a(String content) {
        this.content = content;
    }
}
