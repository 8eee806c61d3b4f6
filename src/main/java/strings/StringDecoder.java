package strings;

/**
 * The project's string decoder. The code hides its own strings behind it; here every spelling
 * (decode, a, decrypt) hands its argument back as it is: nothing is decoded.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String value) {
        return value;
    }

    public static String a(String value) {
        return decode(value);
    }

    public static String decrypt(String value) {
        return decode(value);
    }
}
