/*
 * Immutable name and version pair identifying the integrating partner. create rejects an empty
 * name or version before construction, and both configuration factories require a non-null
 * instance.
 */
package adsession;

import strings.StringDecoder;
import app.device3.Preconditions;

public class Partner2 {

    private final String name;
    private final String version;

    private Partner2(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public static Partner2 create(String name, String version) {
        Preconditions.checkNotEmpty(name, StringDecoder.a(""));
        Preconditions.checkNotEmpty(version, StringDecoder.a(""));
        return new Partner2(name, version);
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }
}
