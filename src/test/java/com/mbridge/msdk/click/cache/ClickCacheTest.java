/*
 * Tests the size-bounded record store for clicks and the sending of a cached click. The first two
 * tests drive LruCache directly to check eviction order and the capacity check. The third adds a
 * click whose URL points at a local server, sends a broadcast, and polls the main looper until the
 * server reports a hit.
 */
package com.mbridge.msdk.click.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ClickCacheTest {
    @Test
    public void lruCacheDropsTheLeastRecentlyUsedClick() {
        // Capacity is 2, so a third distinct key forces one eviction.
        LruCache cache = new LruCache(2);
        ClickRecord a = new ClickRecord("a", "");
        cache.putRecord("a", a);
        cache.putRecord("b", new ClickRecord("b", ""));
        // Reading a makes it the most recently used entry, so adding c evicts b rather than a.
        assertSame(a, cache.getRecord("a"));
        cache.putRecord("c", new ClickRecord("c", ""));
        assertNull(cache.getRecord("b"));
        assertEquals(Set.of("a", "c"), cache.keySet());
        // Removing a leaves only c, which shows removal works apart from eviction.
        cache.removeRecord("a");
        assertEquals(Set.of("c"), cache.keySet());
    }

    @Test(expected = IllegalArgumentException.class)
    public void lruCacheNeedsRoom() {
        // A capacity of 0 is rejected with IllegalArgumentException.
        new LruCache(0);
    }

    @Test
    public void cachedClickIsSentWhenTheBroadcastComes() throws Exception {
        AppInfoCache.getInstance().setContext(RuntimeEnvironment.getApplication());
        AtomicInteger hits = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            // Status 204 with length -1 tells HttpExchange that the response has no body.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try {
            ClickCacheManager manager = ClickCacheManager.getInstance();
            // A static expiry of 60 s keeps the click from expiring before the broadcast arrives.
            ClickCacheManager.expireMillis = 60000;
            String url = "http://localhost:" + server.getAddress().getPort() + "/click";
            manager.addClick(url, "", null, "unit", true, true, ClickCacheManager.typeInstant);
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(""));
            long end = System.currentTimeMillis() + 10000;
            // Sending can finish off the test thread, so the test polls up to 10 s while idling
            // the main looper.
            while (hits.get() == 0 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // Exactly one hit shows the cached click was sent once, not repeated.
            assertEquals(1, hits.get());
        } finally {
            server.stop(0);
        }
    }
}
