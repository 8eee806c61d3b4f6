// Stand-in for the OM SDK's verification script resource (not served): a vendor, its script URL and parameters.
package d5;

import java.net.URL;

/**
 * Parameters may be null or empty here, unlike the OM SDK, whose factory with parameters requires
 * them non-empty.
 */
public final class VerificationScriptResource {
    public final String vendor;
    public final URL url;
    public final String parameters;

    private VerificationScriptResource(String vendor, URL url, String parameters) {
        this.vendor = vendor;
        this.url = url;
        this.parameters = parameters;
    }

    public static VerificationScriptResource createVerificationScriptResourceWithParameters(String vendor, URL url, String parameters) {
        if (vendor == null || vendor.isEmpty() || url == null) {
            throw new IllegalArgumentException("resource");
        }
        return new VerificationScriptResource(vendor, url, parameters);
    }

    public static VerificationScriptResource createVerificationScriptResourceWithoutParameters(URL url) {
        if (url == null) {
            throw new IllegalArgumentException("resource");
        }
        return new VerificationScriptResource(null, url, null);
    }
}
