// Stand-in for the AppLovin SDK's consent flow error (the SDK is not served): a code and a message.
package com.applovin.impl.sdk;

import com.applovin.sdk.AppLovinCFError;

public class AppLovinCFErrorImpl implements AppLovinCFError {
    private final int code;
    private final String message;

    public AppLovinCFErrorImpl(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AppLovinCFError{code=" + code + ", message=" + message + "}";
    }
}
