// Stand-in for the AppLovin SDK's connectivity watch (the SDK is not served): logs when the default network comes and goes.
package com.applovin.impl.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

public class ConnectivityMonitor {
    private final SdkCore sdk;
    private boolean registered;

    public ConnectivityMonitor(SdkCore sdk) {
        this.sdk = sdk;
    }

    /** Starts listening. */
    public synchronized void a() {
        ConnectivityManager connectivity = (ConnectivityManager) SdkCore.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (registered || connectivity == null) {
            return;
        }
        connectivity.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                sdk.getLogger().debug("ConnectivityMonitor", "Network available");
            }

            @Override
            public void onLost(Network network) {
                sdk.getLogger().debug("ConnectivityMonitor", "Network lost");
            }
        });
        registered = true;
    }
}
