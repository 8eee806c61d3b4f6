package sdk;

/** Turns the measurement code's debug logging on. */
public final class DebugFlags {

    public static boolean enabled;

    private DebugFlags() {
    }
}
