/*
 * Looks up a service's configuration from a list of base URLs, first through URLs that carry
 * common request parameters and, only after a 404 or 401 result, through URLs built around an app
 * name. The constructor builds both URL lists from the local configuration and reads a stored
 * value from primary storage. `query` runs `queryWithFallback` on the executor under an overall
 * timeout. `queryUrls` starts one `GrsBaseRequest` per URL in turn, keeping every future in
 * `pendingTasks`. Responses passed to `onResult` update shared state (`allResults`, `bestResult`),
 * refresh the cache and cancel competing requests. Each round ends with a report of all collected
 * results.
 */
package com.huawei.hms.framework.network.grs.query;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.cache.GrsCacheManager;
import com.huawei.hms.framework.network.grs.cache.GrsPreferences;
import com.huawei.hms.framework.network.grs.local.model.ConfigInfo;
import com.huawei.hms.framework.network.grs.parser.StrategyManager;
import com.huawei.hms.framework.network.grs.local.LocalConfigLoader;
import com.huawei.hms.framework.network.grs.model.GrsServiceConfig;
import com.huawei.hms.framework.network.grs.model.ReportData;
import com.huawei.hms.framework.network.grs.util.ExpiringCache;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;

import strings.StringDecoder;

/**
 * GrsQueryManager
 */
public class GrsQueryManager {

    /**
     * tag
     */
    private static final String TAG = StringDecoder.decode("");

    /**
     * Context
     */
    private final Context context;

    /**
     * pendingTasks
     */
    private final Map<String, Future<GrsResponse>> pendingTasks =
            new ConcurrentHashMap<>(16);

    /**
     * results
     */
    private final List<GrsResponse> allResults =
            new CopyOnWriteArrayList<>();

    /**
     * requestLog
     */
    private final JSONArray requestLog = new JSONArray();

    /**
     * urls with the app name
     */
    private final List<String> appUrls = new CopyOnWriteArrayList<>();

    /**
     * commonUrls
     */
    private final List<String> commonUrls = new CopyOnWriteArrayList<>();

    /**
     * configManager
     */
    private final GrsCacheManager configManager;

    /**
     * bestResult
     */
    private GrsResponse bestResult;

    /**
     * cachedValue
     */
    private String cachedValue = "";

    /**
     * timeoutSecond
     */
    private long timeoutSecond = 1L;

    /**
     * localInfo
     */
    private GrsServiceConfig localInfo;

    /**
     * base info
     */
    private final GrsBaseInfo grsBaseInfo;

    /**
     * request info
     */
    private final ReportData requestInfo;

    /**
     * `initUrls` must run before any `query`. If the local configuration or its base URL list is
     * missing, both URL lists stay empty and `query` returns null. More than 10 base URLs makes
     * the constructor throw `IllegalArgumentException`.
     */
    public GrsQueryManager(ReportData reportData,
            GrsCacheManager configManager) {
        this.requestInfo = reportData;
        this.grsBaseInfo = reportData.getBaseInfo();
        this.context = reportData.getContext();
        this.configManager = configManager;
        initUrls();
        loadCachedValue();
    }

    /**
     * Staggers requests: each non-empty URL gets its own task and a wait of `timeoutSecond` (1 s
     * unless changed). A timeout, execution failure, empty URL or unusable response moves on to
     * the next URL, while earlier tasks keep running. For example, with three URLs where the first
     * times out and the second succeeds, the loop stops at index 1 and `waitForResults` returns
     * that success at once.
     */
    private GrsResponse queryUrls(ExecutorService executor, List<String> urls, String servicename,
                                  GrsPreferences reportCache) {
        GrsResponse localResponse = null;
        for (int urlIndex = 0; urlIndex < urls.size(); urlIndex++) {
            String url = urls.get(urlIndex);
            boolean shouldBreak = true;
            if (!TextUtils.isEmpty(url)) {
                Callable<GrsResponse> baseTask = new GrsBaseRequest(url, urlIndex, this, context,
                    servicename, grsBaseInfo, reportCache).asCallable();
                Future<GrsResponse> future = executor.submit(baseTask);
                // Keyed by URL so `waitForResults` can drain these futures and `onResult` can
                // cancel all but the winner. A repeated URL replaces the earlier future in the
                // map.
                pendingTasks.put(url, future);
                try {
                    // After a timeout or failure, `localResponse` keeps its earlier value, which
                    // may be null or an unusable response.
                    localResponse = future.get(timeoutSecond, TimeUnit.SECONDS);
                    if (null != localResponse
                            && (localResponse.isSuccess() || localResponse.isNotModified())) {
                        Logger.i(TAG,
                                StringDecoder.decode(""));
                    } else {
                        shouldBreak = false;
                    }
                } catch (CancellationException e) {
                    Logger.i(TAG, StringDecoder.decode(""));
                } catch (ExecutionException e) {
                    shouldBreak = false;
                    Logger.w(TAG,
                            StringDecoder.decode(""), e);
                } catch (InterruptedException e) {
                    Logger.w(TAG,
                            StringDecoder.decode(""), e);
                } catch (TimeoutException e) {
                    shouldBreak = false;
                    Logger.w(TAG,
                            StringDecoder.decode(""));
                }
            } else {
                shouldBreak = false;
            }
            // a usable, cancelled or interrupted query ends the urls loop.
            if (shouldBreak) {
                Logger.v(TAG, StringDecoder.decode(""));
                break;
            }
        }
        return waitForResults(localResponse);
    }


    /**
     * The common URL is the base prefix followed by the common path. The request parameters, built
     * with the resolved app name, follow a separator only when they are non-empty.
     */
    private void addCommonUrl(String path, String regHead) {
        StringBuilder regUrlBuilder = new StringBuilder();
        regUrlBuilder.append(regHead);
        regUrlBuilder.append(path);
        String params = grsBaseInfo.getGrsReqParamJoint(false, false, resolveAppName(), context);
        if (!TextUtils.isEmpty(params)) {
            regUrlBuilder.append(StringDecoder.decode(""));
            regUrlBuilder.append(params);
        }
        commonUrls.add(regUrlBuilder.toString());
    }


    /**
     * Waits up to 40 s on each pending future, in the map's iteration order rather than submission
     * order, until a success or not-modified response is in hand. A future that throws leaves the
     * current response unchanged, so the result may be an unusable response or null.
     */
    private GrsResponse waitForResults(GrsResponse currentResponse) {
        GrsResponse finalResponse = currentResponse;
        for (Map.Entry<String, Future<GrsResponse>> entry : pendingTasks.entrySet()) {
            if (null != finalResponse
                    && (finalResponse.isSuccess() || finalResponse.isNotModified())) {
                break;
            }
            try {
                // A future that `onResult` already cancelled throws `CancellationException` here
                // and is skipped. The winning future itself still yields its response.
                finalResponse = entry.getValue().get(40000L, TimeUnit.MILLISECONDS);
            } catch (CancellationException e) {
                Logger.i(TAG,
                        StringDecoder.decode(""));
            } catch (ExecutionException e) {
                Logger.w(TAG,
                        StringDecoder.decode(""), e);
            } catch (InterruptedException e) {
                Logger.w(TAG,
                        StringDecoder.decode(""), e);
            } catch (TimeoutException e) {
                Logger.w(TAG,
                        StringDecoder.decode(""));
                // Only a future that timed out is cancelled here; others that failed are left as
                // they are.
                if (!entry.getValue().isCancelled()) {
                    entry.getValue().cancel(true);
                }
            }
        }
        return finalResponse;
    }


    /**
     * Elapsed time uses `elapsedRealtime`, so clock changes do not distort the reported duration.
     * A null response counts as code 0, which never triggers the fallback.
     */
    private GrsResponse queryWithFallback(ExecutorService executor, String servicename,
                                          GrsPreferences reportCache) {
        long queryTime = SystemClock.elapsedRealtime();
        // query service with common parameter first.
        GrsResponse finalResponse = queryUrls(executor, commonUrls, servicename, reportCache);
        int responseCode =
            finalResponse == null ? 0 : finalResponse
                .getResponseCode();
        Logger.v(TAG,
            StringDecoder.decode(""), responseCode);
        // Query with app name parameters for fallback.
        if (responseCode == HttpURLConnection.HTTP_NOT_FOUND
                || responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
            // With no app name from either source there are no app URLs to try, so the method
            // returns null before the report step.
            if (TextUtils.isEmpty(resolveAppName())
                    && TextUtils.isEmpty(grsBaseInfo.getAppName())) {
                Logger.i(TAG,
                        StringDecoder.decode(""));
                return null;
            }
            // Dropping the common-URL futures from the map means neither `waitForResults` nor
            // `onResult` touches them again, though they are not cancelled.
            pendingTasks.clear();
            Logger.i(TAG, StringDecoder.decode(""));
            finalResponse = queryUrls(executor, appUrls, servicename, reportCache);
        }
        long finalQueryTime = SystemClock.elapsedRealtime() - queryTime;
        // A copy is reported because `allResults` is cleared on the next line while request
        // threads may still add to it.
        GrsReporter.reportResults(new ArrayList<>(allResults), finalQueryTime, requestLog,
                context);
        allResults.clear();
        return finalResponse;
    }


    /**
     * Adds nothing when neither app name is available. The format receives the strategy
     * configuration's app name, falling back to the base info's; for example, an empty resolved
     * name and a base app name "x" give `format` applied to "x". Its request parameters are joined
     * with a fixed argument rather than the resolved app name used by `addCommonUrl`.
     */
    private void addAppUrl(String format, String regHead) {
        if (TextUtils.isEmpty(grsBaseInfo.getAppName()) && TextUtils.isEmpty(resolveAppName())) {
            return;
        }
        StringBuilder serviceLinkBuilder = new StringBuilder();
        serviceLinkBuilder.append(regHead);
        serviceLinkBuilder.append(String.format(Locale.ROOT, format,
            TextUtils.isEmpty(resolveAppName()) ? grsBaseInfo.getAppName() : resolveAppName()));
        String params =
            grsBaseInfo.getGrsReqParamJoint(false, false, StringDecoder.decode(""), context);
        if (!TextUtils.isEmpty(params)) {
            serviceLinkBuilder.append(StringDecoder.decode(""));
            serviceLinkBuilder.append(params);
        }
        String urlWithAppName = serviceLinkBuilder.toString();
        appUrls.add(urlWithAppName);

    }

    private void initUrls() {
        GrsServiceConfig grsServiceConfig = LocalConfigLoader.getLocalConfig(context);
        if (grsServiceConfig == null) {
            Logger.w(TAG, StringDecoder.decode(""));
            return;
        }
        setLocalInfo(grsServiceConfig);

        // A null or empty prefix list ends setup with both URL lists empty, while the local info
        // stays set for `query`'s timeout.
        List<String> grsPrefixes = grsServiceConfig.getGrsBaseUrls();
        if (grsPrefixes == null || grsPrefixes.size() <= 0) {
            Logger.v(TAG,
                    StringDecoder.decode(""));
            return;
        } else if (grsPrefixes.size() > 10) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        String subAppUrl = grsServiceConfig.getAppPathFormat();
        String subCommonPath = grsServiceConfig.getCommonPath();
        if (grsPrefixes.size() > 0) {
            // Prefixes without the required start are skipped with a warning. Each accepted prefix
            // adds its app URL (when an app name exists) and its common URL, so the configured
            // order of base URLs becomes the query order.
            for (String regHead : grsPrefixes) {
                if (!regHead.startsWith(StringDecoder.decode(""))) {
                    Logger.w(TAG,
                            StringDecoder.decode(""));
                } else {
                    addAppUrl(subAppUrl, regHead);
                    addCommonUrl(subCommonPath, regHead);
                }
            }
        }
        Logger.v(TAG, StringDecoder.decode(""), appUrls, commonUrls);
    }

    private void loadCachedValue() {
        // Missing storage entries give an empty string, which `getCachedValue` then returns.
        String key = grsBaseInfo.getGrsParasKey(true, true, context);
        cachedValue =
            configManager.getPrimaryStorage().getString(key + StringDecoder.decode(""), "");
    }

    /**
     * Returns an empty string when no strategy manager or config model exists for this package and
     * base info. Callers test the result with `TextUtils.isEmpty`, which also covers null.
     */
    private String resolveAppName() {
        StrategyManager strategyManager = StrategyManager
                .getInstance(context.getPackageName(), grsBaseInfo);
        ConfigInfo configModel = null;
        String appName = "";
        if (strategyManager != null) {
            configModel = strategyManager.getConfigModel();
        }
        if (configModel != null) {
            appName = configModel.getAppName();
            Logger.v(TAG, StringDecoder.decode(""), appName);
        }
        return appName;
    }

    /**
     * query
     */
    public GrsResponse query(final ExecutorService executor, final String servicename,
                             final GrsPreferences reportCache) {

        // Empty URL lists mean the configuration gave nothing to query, so no task is started.
        if (appUrls.isEmpty() && commonUrls.isEmpty()) {
            return null;
        }

        try {
            // Overall wait falls back to 10 s when no local configuration was loaded; otherwise
            // the configuration's timeout in seconds is used.
            int configTimeout = 10;
            GrsServiceConfig grsServiceConfig = getLocalInfo();
            if (null != grsServiceConfig) {
                configTimeout = grsServiceConfig.getTimeout();
            }
            // This task blocks while the per-URL requests it submits to the same executor run, so
            // those requests need further threads from it.
            Future<GrsResponse> responseFuture = executor.submit(new Callable<GrsResponse>() {
                @Override
                public GrsResponse call() {
                    return queryWithFallback(executor, servicename, reportCache);
                }
            });
            // On any exception, including this outer timeout, null is returned and the inner task
            // is not cancelled. It can still finish and update the cache through `onResult`.
            return responseFuture.get(configTimeout, TimeUnit.SECONDS);
        } catch (CancellationException e) {
            Logger.i(TAG,
                    StringDecoder.decode(""));
        } catch (ExecutionException e) {
            Logger.w(TAG,
                    StringDecoder.decode(""), e);
        } catch (InterruptedException e) {
            Logger.w(TAG,
                    StringDecoder.decode(""), e);
        } catch (TimeoutException e) {
            Logger.w(TAG,
                    StringDecoder.decode(""));
        } catch (Exception e) {
            Logger.w(TAG,
                    StringDecoder.decode(""), e);
        }
        return null;
    }

    /**
     * getCachedValue
     *
     * @return String
     */
    public String getCachedValue() {
        return cachedValue;
    }

    /**
     * onResult
     */
    public synchronized void onResult(GrsResponse grsResponse) {
        // Synchronized so concurrent request threads see one consistent `bestResult` and cancel
        // competitors only once. Every response is recorded for the report, even after a winner
        // exists. After a success or not-modified winner, later responses change nothing else.
        allResults.add(grsResponse);
        if (null != bestResult
                && (bestResult.isSuccess() || bestResult.isNotModified())) {
            Logger.v(TAG,
                    StringDecoder.decode(""));
            return;
        }

        if (grsResponse.isServiceUnavailable()) {
            Logger.i(TAG, StringDecoder.decode(""));
            // A service-unavailable response does not become the best result. Instead it stores,
            // under the request-parameter key, its max age together with the current monotonic
            // time.
            ExpiringCache.put(grsBaseInfo.getGrsParasKey(true, true, context),
                    new ExpiringCache.CacheEntry(grsResponse.getMaxAge(),
                            SystemClock.elapsedRealtime()));
            return;
        }
        // Not-modified is only logged here and then falls through, so it is accepted like a
        // success.
        if (grsResponse.isNotModified()) {
            Logger.i(TAG, StringDecoder.decode(""));
        }
        if (!grsResponse.isSuccess() && !grsResponse.isNotModified()) {
            Logger.v(TAG, StringDecoder.decode(""));
            return;
        }
        bestResult = grsResponse;
        // The cache is updated only for the first usable response.
        configManager.updateCache(grsBaseInfo, grsResponse, context, requestInfo);
        for (Map.Entry<String, Future<GrsResponse>> entry : pendingTasks.entrySet()) {
            // Matching relies on the response URL equalling the key used in `pendingTasks`; the
            // winner's own future is never cancelled.
            if (!entry.getKey().equals(grsResponse.getUrl())) {
                if (!entry.getValue().isCancelled()) {
                    Logger.i(TAG, StringDecoder.decode(""));
                    entry.getValue().cancel(true);
                }
            }
        }
    }

    /**
     * setLocalInfo
     */
    public void setLocalInfo(GrsServiceConfig localInfo) {
        this.localInfo = localInfo;
    }

    /**
     * getLocalInfo
     *
     * @return GrsServiceConfig
     */
    public GrsServiceConfig getLocalInfo() {
        return localInfo;
    }
}
