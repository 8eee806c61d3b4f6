// Stand-in for the OM SDK's session context (not served): the partner with either a web view or native script resources.
package d5;

import android.webkit.WebView;

import java.util.List;

public final class d_2 {
    public final l_2 partner;
    public final WebView webView;
    public final String serviceScript;
    public final List<n_2> resources;
    public final String contentUrl;
    public final String customReferenceData;

    private d_2(l_2 partner, WebView webView, String serviceScript, List<n_2> resources, String contentUrl, String customReferenceData) {
        this.partner = partner;
        this.webView = webView;
        this.serviceScript = serviceScript;
        this.resources = resources;
        this.contentUrl = contentUrl;
        this.customReferenceData = customReferenceData;
    }

    public static d_2 a(l_2 partner, WebView webView, String contentUrl, String customReferenceData) {
        if (partner == null || webView == null) {
            throw new IllegalArgumentException("context");
        }
        return new d_2(partner, webView, null, null, contentUrl, customReferenceData);
    }

    public static d_2 b(l_2 partner, String serviceScript, List<n_2> resources, String contentUrl, String customReferenceData) {
        if (partner == null || serviceScript == null || resources == null) {
            throw new IllegalArgumentException("context");
        }
        return new d_2(partner, null, serviceScript, resources, contentUrl, customReferenceData);
    }
}
