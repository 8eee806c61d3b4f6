/*
 * Forwards download callbacks to the listener of a DownloadManager task, and drops later error,
 * success and finish events once onCancel has run. On finish it sets the task state to 3 and
 * reports the task back to DownloadManager.
 */
package com.mbridge.msdk.foundation.same.net.request;

import com.mbridge.msdk.foundation.same.net.DownloadCallback;
import com.mbridge.msdk.foundation.same.net.DownloadResponse;
import com.mbridge.msdk.foundation.same.net.error.DownloadError;

final class DownloadCallbackAdapter extends DownloadCallback<Void> {
    /**
     * Set by onCancel. Progress and pre-execute events still pass through after it is set.
     */
    boolean cancelled;
    final DownloadManager.DownloadTask task;

    DownloadCallbackAdapter(DownloadManager.DownloadTask task) {
        this.task = task;
    }

    @Override
    public final void onCancel() {
        this.task.listener.onCancel();
        // The listener's onCancel runs before the flag is set.
        this.cancelled = true;
    }

    @Override
    public final void onError(DownloadError downloadError) {
        if (!this.cancelled) {
            this.task.listener.onError(downloadError);
        }
    }

    @Override
    public final void onFinish() {
        if (!this.cancelled) {
            this.task.state = 3;
            this.task.listener.onFinish();
            DownloadManager.onTaskFinished(this.task.outer, this.task);
        }
    }

    @Override
    public final void onPreExecute() {
        this.task.listener.onPreExecute();
    }

    @Override
    public final void onProgressChange(long j, long j2) {
        this.task.listener.onProgressChange(j, j2);
    }

    @Override
    public final void onSuccess(DownloadResponse<Void> downloadResponse) {
        if (!this.cancelled) {
            this.task.listener.onSuccess(downloadResponse);
        }
    }
}
