// Stand-in for the OM SDK's Omid entry point (not served): records activation with a context.
package env;

import android.content.Context;

public final class Omid {
    private static volatile boolean active;

    private Omid() {
    }

    public static void activate(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context");
        }
        active = true;
    }

    public static boolean isActive() {
        return active;
    }
}
