package sdk;

/** The activation state that ad sessions check before they are created. */
public final class SdkState {

    private SdkState() {
    }

    public static boolean isActive() {
        return AdsSdkState.initialized && AdsSdkState.active;
    }
}
