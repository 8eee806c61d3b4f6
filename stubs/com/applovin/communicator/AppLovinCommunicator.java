// Stand-in for the AppLovin SDK's message bus (the SDK is not served): one bus per app; a message goes to the subscribers of its topic.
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

    /** Hands the message to each subscriber of its topic. */
    public void publish(AppLovinCommunicatorMessage message) {
        List<AppLovinCommunicatorSubscriber> list;
        synchronized (this) {
            List<AppLovinCommunicatorSubscriber> subscribed = subscribers.get(message.getTopic());
            list = subscribed != null ? new ArrayList<>(subscribed) : new ArrayList<AppLovinCommunicatorSubscriber>();
        }
        for (AppLovinCommunicatorSubscriber subscriber : list) {
            subscriber.onMessageReceived(message);
        }
    }
}
