// Stand-in for the OM SDK environment (not served): records activation with a context.
package env;

import android.content.Context;

public final class Environment2 {
    private static volatile boolean ready;

    private Environment2() {
    }

    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context");
        }
        ready = true;
    }

    public static boolean isReady() {
        return ready;
    }
}
