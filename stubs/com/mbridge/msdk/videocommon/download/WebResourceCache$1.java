// Stand-in for WebResourceCache's zip download listener (not in the checkout): records the zip's path and tells the callback.
package com.mbridge.msdk.videocommon.download;

import com.mbridge.msdk.foundation.download.DownloadMessage;
import com.mbridge.msdk.foundation.download.DownloadStateListener;

import java.io.File;

final class WebResourceCache$1 implements DownloadStateListener {
    final WebResourceCache webResourceCache;
    final String savePath;
    final WebResourceCache.ZipLoadCallback callback;

    WebResourceCache$1(WebResourceCache webResourceCache, String savePath, WebResourceCache.ZipLoadCallback callback) {
        this.webResourceCache = webResourceCache;
        this.savePath = savePath;
        this.callback = callback;
    }

    @Override
    public void onDownloadComplete(DownloadMessage<?> message, File file) {
        ZipCacheManager.getInstance().saveCachedPath(message.getUrl(), file.getAbsolutePath());
        if (callback != null) {
            callback.onSuccess(message.getUrl());
        }
    }

    @Override
    public void onDownloadError(DownloadMessage<?> message, String error) {
        if (callback != null) {
            callback.onError(message.getUrl(), error);
        }
    }
}
