// Stand-in for the ad SDK's typed answer (not served): the parsed result and the raw response.
package com.mbridge.msdk.foundation.same.net;

import com.mbridge.msdk.foundation.same.net.http.NetResponse;

public class DownloadResponse<T> {
    public final T result;
    public final NetResponse networkResponse;

    private DownloadResponse(T result, NetResponse networkResponse) {
        this.result = result;
        this.networkResponse = networkResponse;
    }

    public static <T> DownloadResponse<T> create(T result, NetResponse networkResponse) {
        return new DownloadResponse<>(result, networkResponse);
    }
}
