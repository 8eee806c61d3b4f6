// Stand-in for the MAX mediation error (the AppLovin SDK is not served).
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}
