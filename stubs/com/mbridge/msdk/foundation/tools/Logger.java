// Stand-in: the ad SDK's logger under another name; it is Logger2.
package com.mbridge.msdk.foundation.tools;

public final class Logger extends Logger2 {
    private Logger() {
    }
}
