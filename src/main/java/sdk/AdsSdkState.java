package sdk;

/** Whether the measurement SDK was initialized, and whether its activation succeeded. */
public final class AdsSdkState {

    public static boolean initialized;
    public static boolean active;

    private AdsSdkState() {
    }
}
