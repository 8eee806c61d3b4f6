// Stand-in for the AppLovin SDK's adapter initialisation listener under its short name (the SDK is not served).
package com.applovin.impl.mediation.b.b;

public interface b_2 {
    void onInitialized(boolean success, String errorMessage);
}
