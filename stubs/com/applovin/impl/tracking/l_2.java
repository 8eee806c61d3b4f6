// Stand-in for the AppLovin SDK's VAST tracking event names under their short names (the SDK is not served): the VAST name of progress trackers.
package com.applovin.impl.tracking;

public final class l_2 {
    public static final String a = "progress";

    private l_2() {
    }
}
