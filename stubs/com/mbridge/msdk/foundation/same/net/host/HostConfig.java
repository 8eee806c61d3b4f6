// Stand-in for the ad SDK's host override (not served): puts the hosts the settings give into HostManager.
package com.mbridge.msdk.foundation.same.net.host;

import com.mbridge.msdk.foundation.same.net.helper.HostManager;

public final class HostConfig {
    private static final HostConfig INSTANCE = new HostConfig();
    public String primaryHost;
    public String secondaryHost;

    private HostConfig() {
    }

    public static HostConfig getInstance() {
        return INSTANCE;
    }

    public void updatePrimaryHost() {
        HostManager.getInstance().settingHost = primaryHost;
        HostManager.getInstance().updateSettingUrls();
    }

    public void updateSecondaryHost() {
        HostManager.getInstance().tcpSettingHost = secondaryHost;
        HostManager.getInstance().updateTcpUrls();
    }
}
