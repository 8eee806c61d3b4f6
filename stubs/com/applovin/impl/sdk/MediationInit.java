// Stand-in for the AppLovin SDK's mediation initialisation (the SDK is not served): starts the adapters once.
package com.applovin.impl.sdk;

import android.app.Activity;

import java.util.Map;

public class MediationInit {
    private final AdapterState adapters;

    public MediationInit(AdapterState adapters) {
        this.adapters = adapters;
    }

    /** Whether initialisation has started. */
    public boolean a() {
        return adapters.d();
    }

    public void a(Activity activity) {
        adapters.a(activity);
    }

    /** Each adapter's initialisation status. */
    public Map<String, String> b() {
        return adapters.e();
    }

    /** How many adapters are installed. */
    public int c() {
        return adapters.c().size();
    }
}
