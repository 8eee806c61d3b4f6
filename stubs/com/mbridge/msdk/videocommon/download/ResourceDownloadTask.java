// Stand-in for the ad SDK's zip download task (not served): fetches the zip, records where it lies, tells every waiting callback.
package com.mbridge.msdk.videocommon.download;

import com.mbridge.msdk.foundation.same.directory.DirectoryManager;
import com.mbridge.msdk.foundation.same.directory.DirectoryType;
import com.mbridge.msdk.foundation.tools.FileUtils;
import com.mbridge.msdk.foundation.tools.SameMD5;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ResourceDownloadTask implements Runnable {
    private final ConcurrentMap<String, ResourceDownloadTask> tasks;
    private final ZipCacheManager cache;
    private final List<WebResourceCache.ZipLoadCallback> callbacks = new CopyOnWriteArrayList<>();
    private final String url;

    public ResourceDownloadTask(ConcurrentMap<String, ResourceDownloadTask> tasks, ZipCacheManager cache,
            WebResourceCache.ZipLoadCallback callback, String url) {
        this.tasks = tasks;
        this.cache = cache;
        this.url = url;
        addCallback(callback);
    }

    public void addCallback(WebResourceCache.ZipLoadCallback callback) {
        if (callback != null) {
            callbacks.add(callback);
        }
    }

    @Override
    public void run() {
        String error = null;
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            String dir = DirectoryManager.getDirectoryPath(DirectoryType.ZIP);
            File file = new File(dir == null ? "" : dir, SameMD5.getMD5(url) + ".zip");
            if (dir == null || !FileUtils.writeBytes(bytes.toByteArray(), file)) {
                error = "cannot save " + url;
            } else {
                cache.saveCachedPath(url, file.getAbsolutePath());
            }
        } catch (IOException e) {
            error = String.valueOf(e.getMessage());
        }
        tasks.remove(url);
        for (WebResourceCache.ZipLoadCallback callback : callbacks) {
            if (error == null) {
                callback.onSuccess(url);
            } else {
                callback.onError(url, error);
            }
        }
    }
}
