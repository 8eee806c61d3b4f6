// Stand-in for the AppLovin SDK's in-process broadcasts (the SDK is not served): the receivers registered with their filters (nothing in the checkout sends a broadcast).
package com.applovin.impl.sdk;

import android.content.Intent;
import android.content.IntentFilter;

import java.util.LinkedHashMap;
import java.util.Map;

public class AppLovinBroadcastManager {
    public interface Receiver {
        void onReceive(Intent intent, Map<String, Object> arguments);
    }

    private static final Map<Receiver, IntentFilter> RECEIVERS = new LinkedHashMap<>();

    public static synchronized void registerReceiver(Receiver receiver, IntentFilter filter) {
        RECEIVERS.put(receiver, filter);
    }

    public static synchronized void unregisterReceiver(Receiver receiver) {
        RECEIVERS.remove(receiver);
    }
}
