// Stand-in for the AppLovin SDK's mediation debugger launch (the SDK is not served): the debugger's screens are not part of this build.
package com.applovin.impl.sdk;

public class DebuggerLauncher {
    private final SdkCore sdk;
    private volatile boolean showOnLaunch;

    public DebuggerLauncher(SdkCore sdk) {
        this.sdk = sdk;
    }

    public void setShowOnLaunch(boolean showOnLaunch) {
        this.showOnLaunch = showOnLaunch;
    }

    /** Shows the debugger: logs that it is not available here. */
    public void a() {
        sdk.getLogger().logWarning("MediationDebugger", "The mediation debugger is not available in this build");
    }

    /** Whether the debugger is to be shown when the SDK starts. */
    public boolean b() {
        return showOnLaunch;
    }
}
