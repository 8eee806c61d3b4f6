/*
 * Loads bitmaps for urls through a memory cache, a local file per url and a download fallback,
 * delivering results on the main thread. load picks one of two paths based on
 * DownloadExecutor.isEnabled. The enabled path decodes on DownloadExecutor's pool and downloads
 * with downloadInBackground; the other checks memory and disk on the caller's thread and downloads
 * with loadRemote through TaskDispatcher. Both download paths share pendingCallbacks, keyed by
 * url, so concurrent requests for one url start a single DownloadTask and every waiting callback
 * is answered when it ends. loadRemote results arrive as handler messages, while
 * downloadInBackground posts Runnables to the same main-thread handler.
 */
package com.mbridge.msdk.foundation.same.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.cache.CacheManager;
import com.mbridge.msdk.cache.SdkConfig;
import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;
import com.mbridge.msdk.foundation.same.cache.LruMemoryCache;
import com.mbridge.msdk.foundation.same.cache.MemoryCache;
import com.mbridge.msdk.foundation.same.task.TaskDispatcher;
import com.mbridge.msdk.foundation.same.thread.ThreadPools;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.foundation.tools.PathUtils;
import com.mbridge.msdk.foundation.tools.SysInfo;

import strings.StringDecoder;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public final class ImageLoader {
    /**
     * Created by the first getInstance call; clearAll dereferences it, so getInstance must have
     * run before clearAll is called.
     */
    private static ImageLoader instance = null;
    /**
     * Runs the DownloadTasks started by loadRemote.
     */
    private TaskDispatcher fileStore;
    private MemoryCache<String, Bitmap> memoryCache;
    /**
     * An entry is added when a download for a url starts and removed once its result is handed
     * out; while it exists, later requests for that url only append their callback.
     */
    LinkedHashMap<String, List<LoadCallback>> pendingCallbacks = new LinkedHashMap();
    /**
     * Bound to the main looper, so every LoadCallback fired from here runs on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message message) {
            try {
                String string;
                String string2;
                LinkedList linkedList;
                Iterator it;
                switch (message.what) {
                    // Sent by createTask's onSuccess2 with the url and local path; the file is
                    // decoded here on the main thread and cached before any callback runs.
                    case 1:
                        string = message.getData().getString(StringDecoder.decode(""));
                        string2 = message.getData().getString(StringDecoder.decode(""));
                        Bitmap decodeFile = BitmapDecoder.decodeFile(string2);
                        ImageLoader.this.cacheBitmap(string, decodeFile);
                        // The cast holds because loadRemote and downloadInBackground only ever
                        // store LinkedLists.
                        linkedList = (LinkedList) ImageLoader.this.pendingCallbacks.get(string);
                        if (linkedList != null) {
                            it = linkedList.iterator();
                            while (it.hasNext()) {
                                LoadCallback loadCallback = (LoadCallback) it.next();
                                if (loadCallback != null) {
                                    loadCallback.onSuccessLoad(decodeFile, string);
                                }
                            }
                        }
                        // Removing the entry lets the next load for this url start a fresh
                        // download.
                        ImageLoader.this.pendingCallbacks.remove(string);
                        return;
                    // Sent by createTask's onFailure with the url and the error text; callbacks
                    // receive the error first and the url second.
                    case 2:
                        string = message.getData().getString(StringDecoder.decode(""));
                        string2 = message.getData().getString(StringDecoder.decode(""));
                        linkedList = (LinkedList) ImageLoader.this.pendingCallbacks.get(string);
                        if (linkedList != null) {
                            it = linkedList.iterator();
                            while (it.hasNext()) {
                                LoadCallback loadCallback2 = (LoadCallback) it.next();
                                if (loadCallback2 != null) {
                                    loadCallback2.onFailedLoad(string2, string);
                                }
                            }
                        }
                        ImageLoader.this.pendingCallbacks.remove(string);
                        return;
                    default:
                        return;
                }
            } catch (Throwable th) {
                // Any exception, including one thrown by a callback, is printed instead of
                // reaching the main looper.
                th.printStackTrace();
            }
        }
    };

    /**
     * The value passed to LruMemoryCache is the heap limit divided by the app SdkConfig's
     * getCallbackTimeout, or by 10 when there is no config or the value is not positive; e.g.
     * 268435456 / 10 = 26843545.
     */
    private ImageLoader(Context context) {
        int i = 10;
        this.fileStore = new TaskDispatcher(context);
        SdkConfig settingOrDefault = CacheManager.getInstance().getSettingOrDefault(AppInfoCache.getInstance().getAppId());
        if (settingOrDefault != null) {
            i = settingOrDefault.getCallbackTimeout();
        }
        if (i <= 0) {
            i = 10;
        }
        int maxMemory = (int) Runtime.getRuntime().maxMemory() / i;
        this.memoryCache = new LruMemoryCache(maxMemory);
    }

    private Bitmap getCachedBitmap(String url) {
        return this.memoryCache.get(url);
    }

    public final void clearMemory() {
        if (this.memoryCache != null) {
            this.memoryCache.clear();
        }
    }

    public static void clearAll() {
        instance.clearMemory();
    }

    /**
     * The first bitmap stored for a url is kept; later ones are ignored while it stays cached, and
     * null bitmaps are never stored.
     */
    public final void cacheBitmap(String url, Bitmap bitmap) {
        if (getCachedBitmap(url) == null && bitmap != null) {
            this.memoryCache.put(url, bitmap);
        }
    }

    /**
     * True when the url is in memory or its local file exists; the file is not checked for being
     * decodable.
     */
    public final boolean isCached(String url) {
        if (SysInfo.isEmpty(url)) {
            return false;
        }
        File file = new File(PathUtils.toLocalPath(url));
        if (getCachedBitmap(url) != null) {
            return true;
        }
        if (file.exists()) {
            return true;
        }
        return false;
    }

    /**
     * Removes the url only when it is among the cache keys; errors are logged, not thrown.
     */
    public final void removeFromMemory(String url) {
        try {
            if (this.memoryCache != null) {
                if (this.memoryCache.keys().contains(url)) {
                    this.memoryCache.remove(url);
                }
            }
        } catch (Throwable th) {
            Logger2.warn(StringDecoder.decode(""), th.getMessage());
        }
    }

    /**
     * The context from the first call builds the instance, and later calls ignore their argument.
     */
    public static ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader(context);
        }
        return instance;
    }

    /**
     * Running downloads still report to the handler or the waiting callback afterwards; they find
     * no list for the url and notify nobody.
     */
    public final void clear() {
        this.memoryCache.clear();
        if (this.pendingCallbacks != null) {
            this.pendingCallbacks.clear();
        }
    }

    /**
     * Neither branch calls back for an empty url or an empty local path.
     */
    public final void load(String url, LoadCallback loadCallback) {
        String localPath = PathUtils.toLocalPath(url);
        if (DownloadExecutor.isEnabled()) {
            if (!SysInfo.isEmpty(url) && !SysInfo.isEmpty(url) && !SysInfo.isEmpty(localPath)) {
                // With no transformer, a decoded bitmap is delivered as is.
                final BitmapTransformer bitmapTransformer = null;
                // Decodes the local file on the background executor, downloading it first when missing or unreadable
                Runnable decodeTask = new Runnable() {
                    @Override
                    public final void run() {
                        if (new File(localPath).exists()) {
                            Bitmap decodeFile = BitmapDecoder.decodeFile(localPath);
                            // A file that exists but does not decode is fetched again with force
                            // set, so DownloadTask replaces it rather than reusing it.
                            if (decodeFile != null && !decodeFile.isRecycled()) {
                                if (bitmapTransformer != null) {
                                    try {
                                        Bitmap transform = bitmapTransformer.transform(decodeFile);
                                        if (transform != null) {
                                            notifySuccess(url, transform, loadCallback);
                                        } else {
                                            notifyFailure(url, StringDecoder.decode(""), loadCallback);
                                        }
                                    } catch (Exception e) {
                                        notifyFailure(url, StringDecoder.decode(""), loadCallback);
                                    }
                                } else {
                                    notifySuccess(url, decodeFile, loadCallback);
                                }
                            } else {
                                downloadInBackground(url, url, localPath, true, false, loadCallback, bitmapTransformer);
                            }
                        } else {
                            // With the file missing, force stays false and DownloadTask checks the
                            // file again before fetching.
                            downloadInBackground(url, url, localPath, false, false, loadCallback, bitmapTransformer);
                        }
                    }
                };
                // This path neither reads nor fills the memory cache; bitmaps go to the callback
                // through the main-thread handler.
                DownloadExecutor.getExecutor().execute(decodeTask);
            }
        } else if (!SysInfo.isEmpty(url)) {
            if (!SysInfo.isEmpty(url)) {
                if (!SysInfo.isEmpty(localPath)) {
                    File file = new File(localPath);
                    Bitmap cachedBitmap = getCachedBitmap(url);
                    // A recycled cached bitmap is treated as a miss.
                    if (cachedBitmap == null || cachedBitmap.isRecycled()) {
                        if (file.exists()) {
                            Bitmap decodeFile = BitmapDecoder.decodeFile(localPath);
                            if (decodeFile == null || decodeFile.isRecycled()) {
                                // An undecodable file leads to a forced re-download, as on the
                                // enabled path.
                                loadRemote(url, url, localPath, true, false, loadCallback);
                            } else {
                                cacheBitmap(url, decodeFile);
                                // Called directly on the calling thread, unlike download results,
                                // which arrive through the main-thread handler.
                                loadCallback.onSuccessLoad(decodeFile, url);
                            }
                        } else {
                            loadRemote(url, url, localPath, false, false, loadCallback);
                        }
                    } else {
                        loadCallback.onSuccessLoad(cachedBitmap, url);
                    }
                }
            }
        }
    }

    /**
     * Synchronous lookup: memory first, then the local file, which is decoded and cached; it never
     * downloads and returns null otherwise.
     */
    public final Bitmap getBitmap(String url) {
        if (SysInfo.isEmpty(url)) {
            return null;
        }
        String localPath = PathUtils.toLocalPath(url);
        File file = new File(localPath);
        if (getCachedBitmap(url) != null) {
            return getCachedBitmap(url);
        }
        if (file.exists()) {
            Bitmap decodeFile = BitmapDecoder.decodeFile(localPath);
            if (decodeFile != null) {
                cacheBitmap(url, decodeFile);
                return decodeFile;
            }
        }
        return null;
    }

    /**
     * The first request for a url creates its callback list and starts the task; later ones append
     * their callback, so two views asking for one url before it finishes get one DownloadTask and
     * two onSuccessLoad calls.
     */
    private void loadRemote(String key, String url, String path, boolean force, boolean z2, LoadCallback loadCallback) {
        if (!this.pendingCallbacks.containsKey(url)) {
            LinkedList linkedList = new LinkedList();
            linkedList.add(loadCallback);
            this.pendingCallbacks.put(url, linkedList);
            DownloadTask downloadTask = createTask(key, url, path, force, z2);
            this.fileStore.execute(downloadTask);
        } else {
            LinkedList linkedList2 = (LinkedList) this.pendingCallbacks.get(url);
            if (linkedList2 != null && !linkedList2.contains(loadCallback)) {
                linkedList2.add(loadCallback);
            }
        }
    }

    /**
     * The listener only packs the url and the path or error into handler messages, so decoding and
     * callback dispatch happen on the main thread in handleMessage.
     */
    private DownloadTask createTask(String key, String url, String path, boolean force, boolean z2) {
        DownloadTask.DownloadListener listener = new DownloadTask.DownloadListener() {
            @Override
            public final void onSuccess2(String str, String str2) {
                Message obtainMessage = ImageLoader.this.handler.obtainMessage();
                obtainMessage.what = 1;
                Bundle bundle = new Bundle();
                bundle.putString(StringDecoder.decode(""), str);
                bundle.putString(StringDecoder.decode(""), str2);
                obtainMessage.setData(bundle);
                ImageLoader.this.handler.sendMessage(obtainMessage);
            }

            @Override
            public final void onFailure(String str, String str2) {
                Message obtainMessage = ImageLoader.this.handler.obtainMessage();
                obtainMessage.what = 2;
                Bundle bundle = new Bundle();
                bundle.putString(StringDecoder.decode(""), str);
                bundle.putString(StringDecoder.decode(""), str2);
                obtainMessage.setData(bundle);
                ImageLoader.this.handler.sendMessage(obtainMessage);
            }
        };
        DownloadTask downloadTask = new DownloadTask(key, url, path);
        downloadTask.setForceDownload(force);
        downloadTask.setListener(listener);
        return downloadTask;
    }

    /**
     * Posting to the handler keeps delivery on the main thread even when this is called from a
     * pool thread.
     */
    private void notifySuccess(final String key, final Bitmap bitmap, final LoadCallback callback) {
        if (MBridgeConstans.DEBUG) {
            Logger2.debug(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (callback != null) {
            this.handler.post(new Runnable() {
                @Override
                public final void run() {
                    callback.onSuccessLoad(bitmap, key);
                }
            });
        }
    }

    private void notifyFailure(final String key, final String error, final LoadCallback callback) {
        if (MBridgeConstans.DEBUG) {
            Logger2.debug(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (callback != null) {
            this.handler.post(new Runnable() {
                @Override
                public final void run() {
                    callback.onFailedLoad(error, key);
                }
            });
        }
    }

    /**
     * Applies the same per-url grouping as loadRemote, but runs the task on ThreadPools' CPU
     * executor. Because the four-argument DownloadTask is async, the listener decodes either on
     * that task's thread (reused file) or on the IO executor (fresh download), and results reach
     * callers through waiting on the main thread.
     */
    private void downloadInBackground(final String key, final String url, String path, boolean force, boolean z2, final LoadCallback callback, final BitmapTransformer transformer) {
        if (!this.pendingCallbacks.containsKey(url)) {
            LinkedList linkedList = new LinkedList();
            linkedList.add(callback);
            this.pendingCallbacks.put(url, linkedList);
            // Hands the result to every callback waiting for this url and lets the url be loaded again
            final LoadCallback waiting = new LoadCallback() {
                @Override
                public final void onSuccessLoad(Bitmap bitmap, String str) {
                    // remove fetches and clears the list in one step, so a request arriving after
                    // this point starts a new download.
                    List<LoadCallback> callbacks = ImageLoader.this.pendingCallbacks.remove(url);
                    for (int i = 0; callbacks != null && i < callbacks.size(); i++) {
                        if (callbacks.get(i) != null) {
                            callbacks.get(i).onSuccessLoad(bitmap, str);
                        }
                    }
                }

                @Override
                public final void onFailedLoad(String error, String str) {
                    List<LoadCallback> callbacks = ImageLoader.this.pendingCallbacks.remove(url);
                    for (int i = 0; callbacks != null && i < callbacks.size(); i++) {
                        if (callbacks.get(i) != null) {
                            callbacks.get(i).onFailedLoad(error, str);
                        }
                    }
                }
            };
            DownloadTask.DownloadListener listener = new DownloadTask.DownloadListener() {
                @Override
                public final void onSuccess2(String str, String str2) {
                    // Runs off the main thread, so decoding here does not block the UI.
                    Bitmap decodeFile = BitmapDecoder.decodeFile(str2);
                    if (decodeFile != null && !decodeFile.isRecycled()) {
                        if (transformer != null) {
                            try {
                                Bitmap transform = transformer.transform(decodeFile);
                                if (transform != null) {
                                    notifySuccess(key, transform, waiting);
                                } else {
                                    notifyFailure(key, StringDecoder.decode(""), waiting);
                                }
                            } catch (Exception e) {
                                notifyFailure(key, StringDecoder.decode(""), waiting);
                            }
                        } else {
                            notifySuccess(key, decodeFile, waiting);
                        }
                    } else {
                        // A downloaded file that cannot be decoded is reported as a failure.
                        notifyFailure(key, StringDecoder.decode(""), waiting);
                    }
                }

                @Override
                public final void onFailure(String str, String str2) {
                    // str2 is DownloadTask's error text, which the waiting callbacks receive as
                    // the error.
                    notifyFailure(key, str2, waiting);
                }
            };
            DownloadTask downloadTask = new DownloadTask(key, url, path, transformer);
            downloadTask.setForceDownload(force);
            downloadTask.setListener(listener);
            ThreadPools.getCpuExecutor().execute(downloadTask);
        } else {
            LinkedList linkedList2 = (LinkedList) this.pendingCallbacks.get(url);
            // A callback already waiting is not added again, so it is answered once per download.
            if (linkedList2 != null && !linkedList2.contains(callback)) {
                linkedList2.add(callback);
            }
        }
    }
}
