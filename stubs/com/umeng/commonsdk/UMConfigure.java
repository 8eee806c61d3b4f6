// Stand-in for Umeng's common SDK configuration (not served): it keeps the two switches the app sets.
package com.umeng.commonsdk;

public final class UMConfigure {
    private static boolean logEnabled;
    private static boolean processEvent;

    private UMConfigure() {
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setProcessEvent(boolean enabled) {
        processEvent = enabled;
    }
}
