// Stand-in for the AppLovin SDK's postback outcome tracker (the SDK is not served): logs each tracked postback's outcome.
package com.applovin.impl.sdk;

public class PostbackTracker {
    private final SdkCore sdk;

    public PostbackTracker(SdkCore sdk) {
        this.sdk = sdk;
    }

    public void a(String name, String url, int code, Object response, String message, boolean success) {
        sdk.getLogger().debug("PostbackTracker", (success ? "Sent " : "Failed ") + name + " to " + url + ": " + code
                + (message != null ? " " + message : ""));
    }
}
