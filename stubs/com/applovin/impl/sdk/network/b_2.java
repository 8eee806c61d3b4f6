// Stand-in for the AppLovin SDK's network callbacks under their short names (the SDK is not served).
package com.applovin.impl.sdk.network;

public class b_2 {
    /** A request's answer: a(response, code) on success, a(code, message, response) on failure. */
    public interface c_2<T> {
        void a(T response, int code);

        void a(int code, String message, T response);
    }
}
