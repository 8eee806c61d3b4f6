// Stand-in for the OM SDK's partner (not served): a name and a version.
package d5;

public final class l_2 {
    public final String name;
    public final String version;

    private l_2(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public static l_2 a(String name, String version) {
        if (name == null || version == null) {
            throw new IllegalArgumentException("partner");
        }
        return new l_2(name, version);
    }
}
