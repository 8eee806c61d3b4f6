/*
 * Fetches one url into a local file and reports the outcome through a DownloadListener. runTask
 * reuses an existing non-empty file unless forceDownload is set, and otherwise downloads through
 * BaseRequest.downloadFile. On success, deliverResult confirms the file exists and passes the url
 * and path to onSuccess2. The async flag, set only by the four-argument constructor, moves the
 * completion handling from the download callback's thread onto ThreadPools' IO executor.
 */
package com.mbridge.msdk.foundation.same.image;

import android.text.TextUtils;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.foundation.same.net.DownloadCallback;
import com.mbridge.msdk.foundation.same.net.DownloadResponse;
import com.mbridge.msdk.foundation.same.net.error.DownloadError;
import com.mbridge.msdk.foundation.same.net.params.BaseRequest;
import com.mbridge.msdk.foundation.same.task.BaseTask;
import com.mbridge.msdk.foundation.same.thread.ThreadPools;

import strings.StringDecoder;

import java.io.File;

public final class DownloadTask extends BaseTask {
    /**
     * When true, success and error handling are posted to the IO executor instead of running
     * inline in the download callback.
     */
    private boolean async;
    private boolean forceDownload;
    private String key;
    private String url;
    private String filePath;
    private DownloadListener listener;

    /**
     * Both methods receive the url first; the second argument is the local path on success and an
     * error message on failure.
     */
    public interface DownloadListener {
        void onFailure(String str, String str2);

        void onSuccess2(String str, String str2);
    }

    @Override
    public final void onCancelled() {
    }

    /**
     * With no listener set, the failure is silently dropped.
     */
    private void notifyError(String str, String str2) {
        if (this.listener != null) {
            this.listener.onFailure(str, str2);
        }
    }

    public DownloadTask(String key, String url, String filePath) {
        this.forceDownload = false;
        this.async = false;
        this.key = key;
        this.url = url;
        this.filePath = filePath;
    }

    /**
     * Builds the same task as the three-argument form, except that async is turned on.
     */
    public DownloadTask(String key, String url, String filePath, BitmapTransformer bitmapTransformer) {
        this.forceDownload = false;
        this.async = false;
        this.key = key;
        this.url = url;
        this.filePath = filePath;
        this.async = true;
    }

    @Override
    public final void runTask() {
        // forceDownload skips the cache check entirely, so even an empty filePath goes straight to
        // download.
        if (this.forceDownload) {
            download();
        } else if (TextUtils.isEmpty(this.filePath)) {
            notifyError(this.url, StringDecoder.decode(""));
        } else {
            File file = new File(this.filePath);
            // A zero-length file is treated like a missing one and fetched again.
            if (!file.exists() || file.length() <= 0) {
                download();
            } else {
                deliverResult();
            }
        }
    }

    /**
     * Called both for a cached file and after a download; the existence check means a download
     * that reported success without leaving a file still ends in onFailure.
     */
    protected final void deliverResult() {
        if (new File(this.filePath).exists()) {
            if (this.listener != null) {
                this.listener.onSuccess2(this.url, this.filePath);
            }
            return;
        }
        notifyError(this.url, StringDecoder.decode("") + this.filePath + StringDecoder.decode(""));
    }

    private void download() {
        try {
            File file = new File(this.filePath);
            // mkdirs creates the whole path, including its parent folders, and deleting the leaf
            // leaves only the parents, so the target does not exist when downloadFile starts.
            if (!file.exists()) {
                file.mkdirs();
            }
            if (file.exists()) {
                file.delete();
            }
            BaseRequest.downloadFile(file, this.url, new DownloadCallback<Void>() {
                @Override
                public final void onFinish() {
                }

                @Override
                public final void onProgressChange(long j, long j2) {
                }

                @Override
                public final void onSuccess(DownloadResponse downloadResponse) {
                    Runnable task = new Runnable() {
                        @Override
                        public final void run() {
                            DownloadTask.this.deliverResult();
                        }
                    };
                    // Without async, deliverResult runs on whatever thread delivered onSuccess.
                    if (DownloadTask.this.async) {
                        ThreadPools.getIoExecutor().execute(task);
                    } else {
                        task.run();
                    }
                }

                @Override
                public final void onError(final DownloadError downloadError) {
                    Runnable task = new Runnable() {
                        @Override
                        public final void run() {
                            DownloadTask.this.notifyError(DownloadTask.this.url, StringDecoder.decode("") + downloadError.message + StringDecoder.decode("") + DownloadTask.this.url);
                        }
                    };
                    if (DownloadTask.this.async) {
                        ThreadPools.getIoExecutor().execute(task);
                    } else {
                        task.run();
                    }
                }
            });
        } catch (Exception e) {
            // Failures thrown while starting the download are reported to the listener with the
            // exception message.
            notifyError(this.url, e.getMessage());
            if (MBridgeConstans.DEBUG) {
                e.printStackTrace();
            }
        } catch (OutOfMemoryError e2) {
            // OutOfMemoryError is not an Exception, so it needs its own catch; it is reported the
            // same way, without a stack trace.
            notifyError(this.url, e2.getMessage());
        }
    }

    public final void setForceDownload(boolean z) {
        this.forceDownload = z;
    }

    public final void setListener(DownloadListener downloadListener) {
        this.listener = downloadListener;
    }
}
