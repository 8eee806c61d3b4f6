// Stand-in for the ad SDK's answer delivery (not served): hands a request's progress, retry and cancel to the main thread.
package com.mbridge.msdk.foundation.same.net;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class ResponseDelivery {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Executor retryExecutor;

    public ResponseDelivery(Executor retryExecutor) {
        this.retryExecutor = retryExecutor;
    }

    public void postProgress(final Request<?> request, final long total, final long done) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                request.notifyProgress(total, done);
            }
        });
    }

    public void postCancel(final Request<?> request) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                request.notifyCancel();
            }
        });
    }

    /** A retried request runs again on the retry executor. */
    public void postRetry(Request<?> request) {
        request.incrementRetries();
        if (retryExecutor != null && request.getRetryRunner() != null) {
            retryExecutor.execute(request.getRetryRunner());
        }
    }
}
