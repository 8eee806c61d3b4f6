// Stand-in for the ad SDK's video download queue (not served): whether downloads are paused.
package com.mbridge.msdk.videocommon.download;

public final class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();
    private volatile boolean paused;

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isPaused() {
        return paused;
    }
}
