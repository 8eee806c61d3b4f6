package v0;

/** The name under which some files call {@link strings.StringDecoder} inline; hands on to it. */
public final class a_2 {
    private a_2() {
    }

    public static String a(String value) {
        return strings.StringDecoder.decode(value);
    }
}
