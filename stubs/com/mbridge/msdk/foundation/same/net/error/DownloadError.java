// Stand-in for the ad SDK's network error (not served): an error type and the answer, if any.
package com.mbridge.msdk.foundation.same.net.error;

import com.mbridge.msdk.foundation.same.net.http.NetResponse;

public class DownloadError extends Exception {
    public final int errorType;
    public final NetResponse response;

    public DownloadError(int errorType, NetResponse response) {
        super("error " + errorType);
        this.errorType = errorType;
        this.response = response;
    }
}
