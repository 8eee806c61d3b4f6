// Stand-in for the ad SDK's retry policy (not served): how many tries, within how long, for which errors.
package com.mbridge.msdk.foundation.same.net;

import com.mbridge.msdk.foundation.same.net.error.DownloadError;

public class RetryPolicy {
    private final int retryCount;
    private final long timeout;

    public RetryPolicy(int retryCount, long timeout) {
        this.retryCount = retryCount;
        this.timeout = timeout;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public long getTimeout() {
        return timeout;
    }

    /** A cancelled request (-2) is not tried again; other errors are. */
    public boolean shouldRetry(DownloadError error) {
        return error != null && error.errorType != -2;
    }
}
