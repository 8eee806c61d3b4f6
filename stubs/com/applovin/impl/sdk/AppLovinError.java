// Stand-in for the AppLovin SDK's load error (the SDK is not served).
package com.applovin.impl.sdk;

/**
 * A load error's code and message; NO_FILL is one shared instance.
 */
public class AppLovinError {
    public static final int NO_FILL_CODE = 204;
    public static final AppLovinError NO_FILL = new AppLovinError(NO_FILL_CODE, "No Fill");

    private final int code;
    private final String message;

    public AppLovinError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AppLovinError{code=" + code + ", message=" + message + "}";
    }
}
