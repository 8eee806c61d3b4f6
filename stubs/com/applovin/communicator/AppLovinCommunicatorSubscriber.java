// Stand-in for the AppLovin SDK's message bus subscriber (the SDK is not served).
package com.applovin.communicator;

public interface AppLovinCommunicatorSubscriber {
    String getCommunicatorId();

    void onMessageReceived(AppLovinCommunicatorMessage message);
}
