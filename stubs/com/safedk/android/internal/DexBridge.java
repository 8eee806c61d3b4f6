// Stand-in for SafeDK's instrumentation entry point, which is injected into a built app and has no artifact.
package com.safedk.android.internal;

import android.app.Application;
import android.util.Log;

public final class DexBridge {
    private DexBridge() {
    }

    public static void appClassOnCreateBefore(Application application) {
        Log.d("SafeDK", "application created: " + application.getClass().getName());
    }
}
