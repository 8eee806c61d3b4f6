package StringDecoder;

/** The name under which some files call {@link strings.StringDecoder} inline; hands on to it. */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String value) {
        return strings.StringDecoder.decode(value);
    }
}
