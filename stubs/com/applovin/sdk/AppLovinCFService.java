// Stand-in for the AppLovin SDK's consent flow service (the SDK is not served): the callback told when a flow ends.
package com.applovin.sdk;

public interface AppLovinCFService {
    interface OnCFCompletionCallback {
        /** Called with null when the flow completed, else with the error that ended it. */
        void onFlowCompleted(AppLovinCFError error);
    }
}
