// Stand-in for the AppLovin SDK's consent flow error (the SDK is not served).
package com.applovin.sdk;

public interface AppLovinCFError {
    int getCode();

    String getMessage();
}
