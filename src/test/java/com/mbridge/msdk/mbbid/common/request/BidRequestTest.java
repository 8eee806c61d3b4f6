/*
 * Tests BidRequest against a URL with no listener and records each result as "failed" or as "bid"
 * plus the bid id. A second start while the first is still pending is expected to fail at once,
 * before any looper idling. The first request's failure then arrives later. After both have
 * finished, the same request can be started again. The last test checks that a start with ad type
 * 297 does not cause more than the one immediate failure for the following start.
 */
package com.mbridge.msdk.mbbid.common.request;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;
import com.mbridge.msdk.foundation.same.net.helper.HostManager;
import com.mbridge.msdk.mbbid.common.BidResponsedEx;
import com.mbridge.msdk.mbbid.out.BidListennning;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class BidRequestTest {
    /**
     * A thread-safe list, because network failures are reported off the test thread while the test
     * reads the list.
     */
    private final List<String> results = new CopyOnWriteArrayList<>();

    /** A bid request to a port of this machine that nothing listens on; its listener records each result. */
    private BidRequest newRequest() throws Exception {
        AppInfoCache.getInstance().setContext(RuntimeEnvironment.getApplication());
        try (ServerSocket socket = new ServerSocket(0)) {
            // The port is closed again before use, so each request fails to connect. hbUrl stays
            // changed after the test.
            HostManager.getInstance().hbUrl = "http://localhost:" + socket.getLocalPort() + "/bid";
        }
        BidRequest request = new BidRequest("placement", "unit", "token");
        request.setListener(new BidListennning() {
            @Override
            public void onSuccessed(BidResponsedEx bidResponse) {
                results.add("bid " + bidResponse.getBidId());
            }

            @Override
            public void onFailed(String message) {
                results.add("failed");
            }
        });
        return request;
    }

    @Test
    public void bidWithoutServerFailsOnceAndCanBeRetried() throws Exception {
        BidRequest request = newRequest();
        // Two starts in a row: the test expects exactly one "failed" right away, from the second
        // start, since no looper work has run yet.
        request.startRequest(false);
        request.startRequest(false);
        assertEquals(List.of("failed"), results);
        // Polls up to 10 s for the first request's own failure to arrive.
        long end = System.currentTimeMillis() + 10000;
        while (results.size() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(List.of("failed", "failed"), results);

        // With both earlier calls finished, a third start is accepted and gives a third result.
        request.startRequest(false);
        end = System.currentTimeMillis() + 10000;
        while (results.size() < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(3, results.size());
    }

    @Test
    public void timedBidWithoutTimesDoesNotBlockTheNextBid() throws Exception {
        BidRequest request = newRequest();
        request.setAdType(297);
        // The start with type 297 is followed by a start with type 0. The test expects exactly one
        // "failed" synchronously and does not wait for later results.
        request.startRequest(false);
        request.setAdType(0);
        request.startRequest(false);
        assertEquals(List.of("failed"), results);
    }
}
