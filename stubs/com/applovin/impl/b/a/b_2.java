// Stand-in for the AppLovin SDK's terms and privacy flow settings under their short names (the SDK is not served): what the publisher sets for the consent flow.
package com.applovin.impl.b.a;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
    private boolean enabled;
    private Uri privacyPolicyUri;
    private Uri termsOfServiceUri;
    private final List<String> termsTexts = new ArrayList<>();
    private final List<String> privacyTexts = new ArrayList<>();

    /** Whether the flow is on. */
    public boolean b() {
        return enabled;
    }

    /** The privacy policy. */
    public Uri c() {
        return privacyPolicyUri;
    }

    /** The terms of service. */
    public Uri d() {
        return termsOfServiceUri;
    }

    /** The texts shown with the terms. */
    public List<String> e() {
        return termsTexts;
    }

    /** The texts shown with the privacy policy. */
    public List<String> f() {
        return privacyTexts;
    }
}
