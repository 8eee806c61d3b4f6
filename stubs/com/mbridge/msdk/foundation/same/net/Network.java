// Stand-in for the ad SDK's network contract (not served).
package com.mbridge.msdk.foundation.same.net;

import com.mbridge.msdk.foundation.same.net.error.DownloadError;
import com.mbridge.msdk.foundation.same.net.http.NetResponse;

public interface Network {
    NetResponse performRequest(Request<?> request) throws DownloadError;
}
