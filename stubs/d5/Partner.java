// Stand-in for the OM SDK's partner (not served): a name and a version.
package d5;

public final class Partner {
    public final String name;
    public final String version;

    private Partner(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public static Partner createPartner(String name, String version) {
        if (name == null || version == null) {
            throw new IllegalArgumentException("partner");
        }
        return new Partner(name, version);
    }
}
