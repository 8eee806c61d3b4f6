// Stand-in for the ad SDK's download queue (not served): runs each queued task on the download executor.
package com.mbridge.msdk.videocommon.download;

import com.mbridge.msdk.foundation.same.image.DownloadExecutor;

public final class ConfirmDialog {
    private ConfirmDialog() {
    }

    public static void enqueue(String url, Runnable task, boolean start) {
        if (start && task != null) {
            DownloadExecutor.getExecutor().execute(task);
        }
    }
}
