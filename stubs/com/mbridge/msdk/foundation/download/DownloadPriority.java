// Stand-in for the ad SDK's download priorities (not served).
package com.mbridge.msdk.foundation.download;

public enum DownloadPriority {
    LOW, MEDIUM, HIGH
}
