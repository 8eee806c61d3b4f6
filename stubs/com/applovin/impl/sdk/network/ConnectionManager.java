// Stand-in for the AppLovin SDK's connection callbacks (the SDK is not served).
package com.applovin.impl.sdk.network;

public class ConnectionManager {
    public interface ResponseCallback<T> {
        void onResponse(T response, int code);

        void onFailure(int code, String message, T response);
    }
}
