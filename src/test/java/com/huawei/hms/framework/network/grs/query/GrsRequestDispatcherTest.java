/*
 * Checks three behaviours of GrsRequestDispatcher: an identical query started while one is running
 * joins it, a 503 response holds queries back for its max-age, and a failed refresh leaves an
 * expired stored URL in use. CountingStorage subclasses GrsPreferences. Every query reads one
 * cached value through getString, so counting those reads counts the queries that started, and a
 * latch can hold a query partway through. request builds a ReportData for an app name after
 * constructing a GrsCacheManager over the shared storage, backup and dispatcher.
 */
package com.huawei.hms.framework.network.grs.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.cache.GrsCacheManager;
import com.huawei.hms.framework.network.grs.cache.GrsPreferences;
import com.huawei.hms.framework.network.grs.model.ReportData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class GrsRequestDispatcherTest {
    /** Storage that counts the queries started (each reads its cached value once) and can hold them. */
    static class CountingStorage extends GrsPreferences {
        /**
         * The counter and latches are created fresh for each test, because JUnit makes a new test
         * instance per test method.
         */
        final AtomicInteger queries = new AtomicInteger();
        final CountDownLatch started = new CountDownLatch(1);
        final CountDownLatch release = new CountDownLatch(1);

        CountingStorage(Context context) {
            super(context, "primary");
        }

        @Override
        public String getString(String key, String defValue) {
            // Field initializers run only after super() returns, so queries is still null during
            // the superclass constructor's own read, and that read must use the real storage.
            if (queries == null) {
                return super.getString(key, defValue); // the version check while constructing
            }
            queries.incrementAndGet();
            // started tells the test that a query has reached storage. release then holds that
            // query for up to 5 seconds, and afterwards defValue is returned as if nothing were
            // cached.
            started.countDown();
            try {
                release.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that catching InterruptedException cleared.
                Thread.currentThread().interrupt();
            }
            return defValue;
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private final GrsRequestDispatcher dispatcher = new GrsRequestDispatcher();
    private final CountingStorage storage = new CountingStorage(context);
    private final GrsPreferences backup = new GrsPreferences(context, "backup");

    private ReportData request(String app) {
        GrsBaseInfo info = new GrsBaseInfo();
        info.setAppName(app);
        new GrsCacheManager(storage, backup, dispatcher);
        return new ReportData(info, context);
    }

    @Test
    public void sameQueryWhileOneRunsJoinsIt() throws Exception {
        ReportData report = request("duplicate");
        Thread first = new Thread(() -> dispatcher.queryGrs(report, "svc", backup));
        first.start();
        // The second thread starts only after the first query is held inside storage, so the two
        // overlap.
        assertTrue(storage.started.await(5, TimeUnit.SECONDS));
        Thread second = new Thread(() -> dispatcher.queryGrs(report, "svc", backup));
        second.start();
        // 200 ms gives the second thread time to reach the dispatcher while the first query is
        // still held; if it started its own query, the count would be 2.
        Thread.sleep(200);
        storage.release.countDown();
        first.join(5000);
        second.join(5000);
        assertEquals(1, storage.queries.get());
    }

    @Test
    public void serviceUnavailableHoldsQueriesBackForItsMaxAge() {
        // Released up front so that no storage read in this test blocks.
        storage.release.countDown();
        ReportData report = request("backoff");
        GrsQueryManager manager = new GrsQueryManager(report, new GrsCacheManager(storage, backup, dispatcher));
        int started = storage.queries.get();
        // A 503 whose header value is "60" (read as seconds, giving a 60,000 ms max-age) starts
        // the back-off for this request.
        manager.onResult(new GrsResponse(503, Collections.singletonMap("", Collections.singletonList("60")),
                new byte[0], 1));

        // The same request is refused with null and never reaches storage during the back-off.
        assertNull(dispatcher.queryGrs(report, "svc", backup));
        assertEquals(started, storage.queries.get());

        ReportData other = request("no-backoff");
        // A request for another app is not held back: it still returns null here, but it does read
        // storage once.
        assertNull(dispatcher.queryGrs(other, "svc", backup));
        assertEquals(started + 1, storage.queries.get());
    }

    @Test
    public void failedRefreshKeepsTheExpiredCachedUrl() {
        GrsPreferences urls = new GrsPreferences(context, "urls");
        urls.putString("", "{\"\":{\"\":\"DE\"}}"); // every key is "": the url, and an expiry that isn't a number
        // This dispatcher answers every query with an exception response, so any refresh attempt
        // fails.
        GrsRequestDispatcher failing = new GrsRequestDispatcher() {
            @Override
            public GrsResponse queryGrs(ReportData reportData, String serviceName, GrsPreferences grsPreferences) {
                return new GrsResponse(new Exception("offline"), 1);
            }
        };
        GrsCacheManager cache = new GrsCacheManager(urls, backup, failing);
        // The expired URL "DE" is still expected from resolveUrl after the refresh fails.
        assertEquals("DE", new ServiceUrlResolver(context, cache, new GrsBaseInfo()).resolveUrl(true));
    }
}
