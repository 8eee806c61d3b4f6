// Stand-in for the AppLovin SDK's postback request under its short names (the SDK is not served).
package com.applovin.impl.sdk.network;

public class l_2 extends c_2<Object> {
    private final boolean trackResult;
    private final String name;
    private final boolean viaWebView;

    protected l_2(c_2.a_2<Object> builder, String name, boolean trackResult, boolean viaWebView) {
        super(builder);
        this.name = name;
        this.trackResult = trackResult;
        this.viaWebView = viaWebView;
    }

    /** Whether the postback's outcome is reported. */
    public boolean p() {
        return trackResult;
    }

    /** The postback's name. */
    public String q() {
        return name;
    }

    /** Whether the postback is fired from a web view. */
    public boolean r() {
        return viaWebView;
    }
}
