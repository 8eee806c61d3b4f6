// Stand-in: the ad SDK's logger under its short name; it is Logger2 (a = debug).
package com.mbridge.msdk.foundation.tools;

public final class x_2 extends Logger2 {
    private x_2() {
    }

    public static void a(String tag, String message) {
        d(tag, message);
    }
}
