// Stand-in for WebResourceCache's page download job (not in the checkout): fetches the page and hands the bytes to WebResourceCache$2$1.
package com.mbridge.msdk.videocommon.download;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

final class WebResourceCache$2 implements Runnable {
    final WebResourceCache webResourceCache;
    final String url;
    final WebResourceCache.LoadCallback callback;

    WebResourceCache$2(WebResourceCache webResourceCache, String url, WebResourceCache.LoadCallback callback) {
        this.webResourceCache = webResourceCache;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        WebResourceCache.ResourceDownloadListener listener = new WebResourceCache$2$1(this);
        listener.onStart();
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            listener.onSuccess(url, bytes.toByteArray(), url);
        } catch (IOException e) {
            listener.onError(String.valueOf(e.getMessage()));
        }
    }
}
