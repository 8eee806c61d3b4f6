/*
 * Tests delayed banner reloads through BannerLoadManager, using the paused main looper's virtual
 * clock. Each test clears the manager and posts a load with a refresh delay in milliseconds taken
 * from BannerRequestParams. It then moves time forward with idleFor and records the unit ids that
 * reach onLoadFailed. The tests cover when a reload fires, cancelling a pending reload, a unit
 * whose state was updated before posting, and a zero delay, which posts nothing.
 */
package com.mbridge.msdk.mbbanner.common.cache;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;
import com.mbridge.msdk.mbbanner.common.listener.BannerLoadListener;
import com.mbridge.msdk.mbbanner.common.request.BannerRequestParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class BannerReloadTest {
    /**
     * Lets the callback thread append while the test thread reads the list in its polling loop.
     */
    private final List<String> failed = new CopyOnWriteArrayList<>();
    private final BannerLoadListener listener = new BannerLoadListener() {
        @Override
        public void onLoadSuccess(String unitId, String response) {
        }

        @Override
        public void onLoadFailed(String message, String unitId) {
            failed.add(unitId);
        }
    };

    @Test
    public void reloadRunsAfterTheRefreshDelayAndCanBeCancelled() throws Exception {
        AppInfoCache.getInstance().setContext(RuntimeEnvironment.getApplication());
        BannerLoadManager manager = BannerLoadManager.getInstance();
        manager.clearAll();
        // Refresh delay of 30000 ms, so the load should fire at the 30 s mark of virtual time.
        BannerRequestParams params = new BannerRequestParams("placement", 30000);

        manager.postLoad("placement", "unit-a", params, listener);
        // At 29 s nothing has fired. One more second reaches 30 s and starts the load, whose
        // failure may come from another thread, so the test then polls for up to 10 s of real
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertEquals(List.of(), failed);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long end = System.currentTimeMillis() + 10000;
        while (failed.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(List.of("unit-a"), failed);

        manager.postLoad("placement", "unit-b", params, listener);
        // Cancelling right after posting means 60 s of virtual time pass without another failure.
        manager.cancelPendingLoad("unit-b");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(List.of("unit-a"), failed);
    }

    @Test
    public void closedBannerIsNotLoadedWhenTheDelayEnds() {
        AppInfoCache.getInstance().setContext(RuntimeEnvironment.getApplication());
        BannerLoadManager manager = BannerLoadManager.getInstance();
        manager.clearAll();
        BannerRequestParams params = new BannerRequestParams("placement", 1000);
        // States 1 and then 2 are applied before posting. The test expects onLoadFailed for unit-c
        // within the one-second advance, with no polling, so that report is delivered on the main
        // looper.
        manager.updateState(1, "placement", "unit-c", params, listener);
        manager.updateState(2, "placement", "unit-c", params, listener);
        manager.postLoad("placement", "unit-c", params, listener);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("unit-c"), failed);
    }

    @Test
    public void noReloadWithoutARefreshDelay() {
        AppInfoCache.getInstance().setContext(RuntimeEnvironment.getApplication());
        BannerLoadManager manager = BannerLoadManager.getInstance();
        manager.clearAll();
        // A delay of 0 schedules nothing, so even after 60 s no callback arrives.
        manager.postLoad("placement", "unit-d", new BannerRequestParams("placement", 0), listener);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(List.of(), failed);
    }
}
