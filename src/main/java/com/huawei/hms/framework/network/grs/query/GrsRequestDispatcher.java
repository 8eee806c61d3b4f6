/*
 * Runs routing queries on a shared executor so that concurrent callers with the same parameters
 * share one in-flight request. queryGrs derives a key from the base info, then under a lock reuses
 * a valid pending future for that key or submits a new GrsQueryManager query and records it, and
 * blocks on that future. queryAsync runs the same path on the executor and hands the outcome to a
 * callback. setConfig must come before queries run, and removePendingTask lets the next call for a
 * key start afresh.
 */
package com.huawei.hms.framework.network.grs.query;

import com.huawei.hms.framework.common.ExecutorsUtils;
import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.NetworkUtil;
import com.huawei.hms.framework.network.grs.ResultCallback;
import com.huawei.hms.framework.network.grs.cache.GrsCacheManager;
import com.huawei.hms.framework.network.grs.cache.GrsPreferences;
import com.huawei.hms.framework.network.grs.query.model.PendingFuture;
import com.huawei.hms.framework.network.grs.model.ReportData;
import com.huawei.hms.framework.network.grs.util.ExpiringCache;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import strings.StringDecoder;

public class GrsRequestDispatcher {
    private GrsCacheManager config;
    private final ExecutorService executor = ExecutorsUtils.newCachedThreadPool(StringDecoder.decode(""));
    private final Object lock = new Object();
    private final Map<String, PendingFuture> pendingTasks = new ConcurrentHashMap<>(16);

    /**
     * A null response calls getValue() instead of onResult() and ignores its return value; a null
     * callback makes this a no-op.
     */
    private void deliverResult(GrsResponse grsResponse, ResultCallback resultCallback) {
        if (resultCallback != null) {
            if (grsResponse == null) {
                Logger.v(StringDecoder.decode(""), StringDecoder.decode(""));
                resultCallback.getValue();
                return;
            }
            Logger.v(StringDecoder.decode(""), StringDecoder.decode(""));
            resultCallback.onResult(grsResponse);
        }
    }

    public GrsResponse queryGrs(final ReportData reportData, final String serviceName, final GrsPreferences grsPreferences) {
        Logger.d(StringDecoder.decode(""), StringDecoder.decode("") + serviceName);
        String grsParasKey = reportData.getBaseInfo().getGrsParasKey(true, true, reportData.getContext());
        Logger.v(StringDecoder.decode(""), StringDecoder.decode("") + grsParasKey);
        Future future;
        // The map lookup and the put below must act as one step; without the lock two callers
        // could both miss and each submit a request for the same key.
        synchronized (this.lock) {
            if (!NetworkUtil.isNetworkAvailable(reportData.getContext())) {
                return null;
            }
            ExpiringCache.CacheEntry cacheEntry = ExpiringCache.get(grsParasKey);
            PendingFuture pendingFuture = this.pendingTasks.get(grsParasKey);
            if (pendingFuture != null && pendingFuture.isValid()) {
                // reuse the request already running for the same parameters
                future = pendingFuture.getFuture();
            } else {
                // A valid cache entry is checked only when no request is pending, and then null is
                // returned without touching the network.
                if (cacheEntry != null && cacheEntry.isValid()) {
                    return null;
                }
                Logger.d(StringDecoder.decode(""), StringDecoder.decode(""));
                future = this.executor.submit(new Callable<GrsResponse>() {
                    @Override
                    public GrsResponse call() {
                        // The same executor is passed on to the query, and config is read when the
                        // task runs rather than when it is submitted.
                        return new GrsQueryManager(reportData, config).query(executor, serviceName, grsPreferences);
                    }
                });
                this.pendingTasks.put(grsParasKey, new PendingFuture(future));
            }
        }
        // Waiting happens outside the lock so callers for other keys are not blocked; a cancelled,
        // failed or interrupted wait is logged and yields null.
        try {
            return (GrsResponse) future.get();
        } catch (CancellationException | ExecutionException | InterruptedException e) {
            Logger.w(StringDecoder.decode(""), StringDecoder.decode(""), e);
        }
        return null;
    }

    public void queryAsync(final ReportData reportData, final ResultCallback resultCallback, final String serviceName, final GrsPreferences grsPreferences) {
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                deliverResult(queryGrs(reportData, serviceName, grsPreferences), resultCallback);
            }
        });
    }

    public void setConfig(GrsCacheManager grsCacheManager) {
        this.config = grsCacheManager;
    }

    public void removePendingTask(String grsParasKey) {
        synchronized (this.lock) {
            this.pendingTasks.remove(grsParasKey);
        }
    }
}
