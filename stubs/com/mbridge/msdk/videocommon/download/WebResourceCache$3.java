// Stand-in for WebResourceCache's page download listener (not in the checkout): tells the callback how the download ended.
package com.mbridge.msdk.videocommon.download;

import com.mbridge.msdk.foundation.download.DownloadMessage;
import com.mbridge.msdk.foundation.download.DownloadStateListener;

import java.io.File;

final class WebResourceCache$3 implements DownloadStateListener {
    final WebResourceCache webResourceCache;
    final WebResourceCache.LoadCallback callback;
    final String url;

    WebResourceCache$3(WebResourceCache webResourceCache, WebResourceCache.LoadCallback callback, String url) {
        this.webResourceCache = webResourceCache;
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void onDownloadComplete(DownloadMessage<?> message, File file) {
        if (callback != null) {
            callback.onSuccess(url);
        }
    }

    @Override
    public void onDownloadError(DownloadMessage<?> message, String error) {
        if (callback != null) {
            callback.onError(url, error);
        }
    }
}
