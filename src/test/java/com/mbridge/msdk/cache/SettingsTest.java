/*
 * Exercises three parts of settings handling: merging two JSON objects, parsing settings with
 * their defaults, and falling back to a spare settings host when a request cannot connect. setUp
 * starts a local HTTP server on a free port for each test and tearDown stops it. The server counts
 * its hits and answers every request with 200 and a small JSON body. The fallback test lists a
 * closed port first and this server second, then polls the main looper until the cache holds a
 * value for the app id. HostManager and CacheManager are reached through getInstance, and the
 * HostManager fields assigned here are not restored afterwards, except spareEnabled.
 */
package com.mbridge.msdk.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;
import com.mbridge.msdk.foundation.same.net.helper.HostManager;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private HttpServer server;
    /**
     * Atomic because the server's handler thread increments it while the test thread reads it.
     */
    private final AtomicInteger hits = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        AppInfoCache.getInstance().setContext(RuntimeEnvironment.getApplication());
        // Port 0 lets the system choose a free port, and a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            // The fallback test checks the cached value for the word "served", which comes from
            // this body.
            byte[] body = "{\"served\":\"yes\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void settingsJsonIsParsedAndMergedWithDefaults() throws Exception {
        CacheManager cache = CacheManager.getInstance();
        // Values from the second object win on shared keys, so b goes from 2 to 3, a stays 1 and c
        // is added as 4.
        JSONObject merged = cache.mergeJson(new JSONObject("{\"a\":1,\"b\":2}"), new JSONObject("{\"b\":3,\"c\":4}"));
        assertEquals(1, merged.getInt("a"));
        assertEquals(3, merged.getInt("b"));
        assertEquals(4, merged.getInt("c"));
        JSONObject only = new JSONObject("{\"x\":1}");
        // When the first object is empty, the test expects the second object itself back, not a
        // copy, which is why assertSame is used.
        assertSame(only, cache.mergeJson(new JSONObject(), only));

        // An empty JSON object still parses, with the default session timeout of 3600, while an
        // empty string gives null instead of a config.
        assertEquals(3600, SdkConfig.parseJson("{}").getSessionTimeout());
        assertNull(SdkConfig.parseJson(""));
        // The test expects this call to return default values: a request timeout of 10 and a
        // consent timeout of 120.
        SdkConfig defaults = cache.getSettingOrDefault("");
        assertEquals(10, defaults.getRequestTimeout());
        assertEquals(120, defaults.getConsentTimeout());
    }

    @Test
    public void settingsRequestFallsBackToTheNextSpareHost() throws Exception {
        String dead;
        // Binding a free port and closing it at once leaves an address where connecting is
        // expected to be refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            dead = "http://localhost:" + socket.getLocalPort();
        }
        HostManager hosts = HostManager.getInstance();
        // Switches off the TCP path and starts at index 0, so the dead host is tried before the
        // live one.
        hosts.useTcp = false;
        hosts.spareSettingIndex = 0;
        hosts.spareSettingHosts = new ArrayList<>(Arrays.asList(dead, "http://localhost:" + server.getAddress().getPort() + "/"));

        new AdLoader().loadConfig(RuntimeEnvironment.getApplication(), "app-1", "key-1");
        // The load finishes asynchronously, so the loop waits up to 10 s of real time and idles
        // the main looper on each pass to run callbacks posted there.
        long end = System.currentTimeMillis() + 10000;
        while (CacheManager.getInstance().getRawValue("app-1").isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(CacheManager.getInstance().getRawValue("app-1").contains("served"));
        // Index 1 shows the switch to the second host, and exactly one hit shows the live server
        // was asked only once.
        assertEquals(1, hosts.spareSettingIndex);
        assertEquals(1, hits.get());
    }

    @Test
    public void hostSwitchStopsAtTheEndOfTheSpareList() {
        HostManager hosts = HostManager.getInstance();
        hosts.useTcp = false;
        hosts.spareEnabled = true;
        hosts.spareSettingHosts = new ArrayList<>(Arrays.asList("http://a", "http://b"));
        hosts.spareSettingIndex = 1;
        assertTrue(hosts.switchToNextHost());
        assertEquals("http://b", hosts.settingHost);
        hosts.spareSettingIndex = 2;
        assertFalse(hosts.switchToNextHost());
        assertEquals(0, hosts.spareSettingIndex);
        // Resets the flag so later tests see spare hosts turned off again.
        hosts.spareEnabled = false;
    }
}
