// Stand-in for the OM SDK's ad session (not served): a configuration and context; measuring is not rebuilt.
package d5;

import android.webkit.WebView;

public final class AdSession {
    public final AdSessionConfiguration configuration;
    public final AdSessionContext context;
    private WebView adView;

    private AdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        this.configuration = configuration;
        this.context = context;
    }

    public static AdSession createAdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        if (configuration == null || context == null) {
            throw new IllegalArgumentException("session");
        }
        return new AdSession(configuration, context);
    }

    public void registerAdView(WebView view) {
        adView = view;
    }

    public WebView getAdView() {
        return adView;
    }
}
