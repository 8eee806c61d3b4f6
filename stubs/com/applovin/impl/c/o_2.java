// Stand-in for the AppLovin SDK's VAST companion resource under its short names (the SDK is not served): the URI of a companion's image.
package com.applovin.impl.c;

import android.net.Uri;

public class o_2 {
    private Uri uri;

    public o_2(Uri uri) {
        this.uri = uri;
    }

    public Uri b() {
        return uri;
    }

    public void a(Uri uri) {
        this.uri = uri;
    }

    @Override
    public String toString() {
        return String.valueOf(uri);
    }
}
