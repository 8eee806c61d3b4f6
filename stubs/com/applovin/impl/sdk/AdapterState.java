// Stand-in for the AppLovin SDK's mediation adapter registry (the SDK is not served): the adapters found on the class path, which here are none.
package com.applovin.impl.sdk;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AdapterState {
    private final List<String> installed = new ArrayList<>();
    private final List<String> initialized = new ArrayList<>();
    private final List<String> failed = new ArrayList<>();
    private final Map<String, String> statuses = new LinkedHashMap<>();
    private volatile boolean started;

    /** The adapters initialised. */
    public Collection<String> a() {
        return initialized;
    }

    /** The adapters that failed to initialise. */
    public Collection<String> b() {
        return failed;
    }

    /** The adapters installed. */
    public Collection<String> c() {
        return installed;
    }

    /** Whether adapter initialisation has started. */
    public boolean d() {
        return started;
    }

    /** Starts initialising the installed adapters, of which there are none here. */
    public void a(android.app.Activity activity) {
        started = true;
    }

    /** Each adapter's initialisation status. */
    public Map<String, String> e() {
        return statuses;
    }
}
