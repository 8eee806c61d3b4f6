// Stand-in for the ad SDK's network error (not served): an error type and the answer, if any.
package com.mbridge.msdk.foundation.same.net.error;

import com.mbridge.msdk.foundation.same.net.http.NetResponse;

public class DownloadError extends Exception {
    public final int errorType;
    /** The same error type, under the name other callers read. */
    public final int errorCode;
    public final int code;
    public final String message;
    public final NetResponse response;

    public DownloadError(int errorType, NetResponse response) {
        super("error " + errorType);
        this.errorType = errorType;
        this.errorCode = errorType;
        this.code = errorType;
        this.message = getMessage();
        this.response = response;
    }
}
