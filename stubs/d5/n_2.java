// Stand-in for the OM SDK's verification script resource (not served): a vendor, its script URL and parameters.
package d5;

import java.net.URL;

public final class n_2 {
    public final String vendor;
    public final URL url;
    public final String parameters;

    private n_2(String vendor, URL url, String parameters) {
        this.vendor = vendor;
        this.url = url;
        this.parameters = parameters;
    }

    public static n_2 a(String vendor, URL url, String parameters) {
        if (vendor == null || vendor.isEmpty() || url == null) {
            throw new IllegalArgumentException("resource");
        }
        return new n_2(vendor, url, parameters);
    }

    public static n_2 b(URL url) {
        if (url == null) {
            throw new IllegalArgumentException("resource");
        }
        return new n_2(null, url, null);
    }
}
