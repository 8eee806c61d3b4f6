// Stand-in for the OM SDK's ad session (not served): a configuration and context; measuring is not rebuilt.
package d5;

import android.webkit.WebView;

public final class b_2 {
    public final c_2 configuration;
    public final d_2 context;
    private WebView adView;

    private b_2(c_2 configuration, d_2 context) {
        this.configuration = configuration;
        this.context = context;
    }

    public static b_2 b(c_2 configuration, d_2 context) {
        if (configuration == null || context == null) {
            throw new IllegalArgumentException("session");
        }
        return new b_2(configuration, context);
    }

    public void d(WebView view) {
        adView = view;
    }

    public WebView getAdView() {
        return adView;
    }
}
