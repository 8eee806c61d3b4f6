/*
 * Immutable reference to a verification resource URL with an optional vendor key and parameters.
 * create requires all three values, while createFromUrl requires only the URL and leaves the other
 * two null. Getters may therefore return null for scripts built from a URL alone.
 */
package adsession;

import java.net.URL;

import strings.StringDecoder;
import app.device3.Preconditions;

public final class VerificationScript {

    private final URL resourceUrl;
    private final String vendorKey;
    private final String parameters;

    private VerificationScript(String vendorKey, URL resourceUrl, String parameters) {
        this.vendorKey = vendorKey;
        this.resourceUrl = resourceUrl;
        this.parameters = parameters;
    }

    @SuppressWarnings("WeakerAccess")
    public static VerificationScript create(String vendorKey, URL resourceUrl, String params) {
        Preconditions.checkNotEmpty(vendorKey, StringDecoder.a(""));
        Preconditions.checkNotNull(resourceUrl, StringDecoder.a(""));
        Preconditions.checkNotEmpty(params, StringDecoder.a(""));
        return new VerificationScript(vendorKey, resourceUrl, params);
    }

    @SuppressWarnings("WeakerAccess")
    public static VerificationScript createFromUrl(URL resourceUrl) {
        Preconditions.checkNotNull(resourceUrl, StringDecoder.a(""));
        // Scripts made here return null from getVendorKey and getParameters, so callers must
        // handle both.
        return new VerificationScript(null, resourceUrl, null);
    }

    public URL getResourceUrl() {
        return resourceUrl;
    }

    public String getVendorKey() {
        return vendorKey;
    }

    public String getParameters() {
        return parameters;
    }
}
