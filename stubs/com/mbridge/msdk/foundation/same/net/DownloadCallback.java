// Stand-in for the ad SDK's typed request callback (not served): start, answer, error, and the request's duration.
package com.mbridge.msdk.foundation.same.net;

import com.mbridge.msdk.foundation.same.net.error.DownloadError;

public abstract class DownloadCallback<T> {
    private long startTime;
    private long requestTime;
    private int loadedCount;

    public void onPreExecute() {
        startTime = System.currentTimeMillis();
    }

    public void onSuccess(DownloadResponse<T> response) {
    }

    public abstract void onError(DownloadError error);

    /** Records how long the request took, up to the given time. */
    public void calcRequestTime(long now) {
        requestTime = startTime == 0 ? 0 : now - startTime;
    }

    public void saveRequestTime(int count) {
        loadedCount = count;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public int getLoadedCount() {
        return loadedCount;
    }
}
