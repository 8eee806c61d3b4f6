// Stand-in for the ad SDK's typed answer listener (not served): what a request hands its answer or error to.
package com.mbridge.msdk.foundation.same.net;

import com.mbridge.msdk.foundation.same.net.error.DownloadError;

public interface ResponseListener<T> {
    void onSuccess(DownloadResponse<T> response);

    void onError(DownloadError error);
}
