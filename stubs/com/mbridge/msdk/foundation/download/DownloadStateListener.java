// Stand-in for the ad SDK's download state callback (not served).
package com.mbridge.msdk.foundation.download;

import java.io.File;

public interface DownloadStateListener {
    void onDownloadComplete(DownloadMessage<?> message, File file);

    void onDownloadError(DownloadMessage<?> message, String error);
}
