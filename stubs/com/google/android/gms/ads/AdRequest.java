// Stand-in for Google Mobile Ads' AdRequest (the GMS ads SDK is not served on Maven Central).
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
