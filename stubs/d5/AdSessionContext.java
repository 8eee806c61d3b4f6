// Stand-in for the OM SDK's session context (not served): the partner with either a web view or native script resources.
package d5;

import android.webkit.WebView;

import java.util.List;

/**
 * A null partner, web view, script or resource list is refused, but custom reference data of any
 * length is kept; the OM SDK refuses it over 256 characters.
 */
public final class AdSessionContext {
    public final Partner partner;
    public final WebView webView;
    public final String serviceScript;
    public final List<VerificationScriptResource> resources;
    public final String contentUrl;
    public final String customReferenceData;

    private AdSessionContext(Partner partner, WebView webView, String serviceScript, List<VerificationScriptResource> resources, String contentUrl, String customReferenceData) {
        this.partner = partner;
        this.webView = webView;
        this.serviceScript = serviceScript;
        this.resources = resources;
        this.contentUrl = contentUrl;
        this.customReferenceData = customReferenceData;
    }

    public static AdSessionContext createHtmlAdSessionContext(Partner partner, WebView webView, String contentUrl, String customReferenceData) {
        if (partner == null || webView == null) {
            throw new IllegalArgumentException("context");
        }
        return new AdSessionContext(partner, webView, null, null, contentUrl, customReferenceData);
    }

    public static AdSessionContext createNativeAdSessionContext(Partner partner, String serviceScript, List<VerificationScriptResource> resources, String contentUrl, String customReferenceData) {
        if (partner == null || serviceScript == null || resources == null) {
            throw new IllegalArgumentException("context");
        }
        return new AdSessionContext(partner, null, serviceScript, resources, contentUrl, customReferenceData);
    }
}
