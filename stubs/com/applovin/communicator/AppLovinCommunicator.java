// Stand-in for the AppLovin SDK's message bus (the SDK is not served): one bus per app, keeping who subscribed to which topic (nothing here publishes).
package com.applovin.communicator;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AppLovinCommunicator {
    private static AppLovinCommunicator instance;

    private final Map<String, List<AppLovinCommunicatorSubscriber>> subscribers = new HashMap<>();

    private AppLovinCommunicator() {
    }

    public static synchronized AppLovinCommunicator getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinCommunicator();
        }
        return instance;
    }

    /**
     * This bus only records subscribers and never calls onMessageReceived, unlike AppLovin's
     * communicator, which delivers messages published on the topic.
     */
    public synchronized void subscribe(AppLovinCommunicatorSubscriber subscriber, String topic) {
        List<AppLovinCommunicatorSubscriber> list = subscribers.get(topic);
        if (list == null) {
            list = new ArrayList<>();
            subscribers.put(topic, list);
        }
        if (!list.contains(subscriber)) {
            list.add(subscriber);
        }
    }

    public synchronized void unsubscribe(AppLovinCommunicatorSubscriber subscriber, String topic) {
        List<AppLovinCommunicatorSubscriber> list = subscribers.get(topic);
        if (list != null) {
            list.remove(subscriber);
        }
    }
}
