/*
 * Checks that ConfigCache2 downloads a URL's body, keeps it as its content, and does not fetch the
 * same URL again. A local JDK HttpServer on a free port counts its hits and always answers
 * "config-body". Because the fetch is asynchronous, the test polls for up to 10 seconds while
 * idling the main looper. It then repeats the fetch and checks that the server was hit only once.
 */
package com.mbridge.msdk.c.file;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ConfigCacheTest {
    @Test
    public void downloadedConfigIsKeptAndTheSameUrlIsNotFetchedAgain() throws Exception {
        // The context is set on AppInfoCache before any fetch is made.
        AppInfoCache.getInstance().setContext(RuntimeEnvironment.getApplication());
        AtomicInteger hits = new AtomicInteger();
        // Port 0 lets the system pick a free port, which the test reads back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            byte[] body = "config-body".getBytes(StandardCharsets.UTF_8);
            // The body length is sent with the headers; closing the body stream in
            // try-with-resources completes the exchange.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            String url = "http://localhost:" + server.getAddress().getPort() + "/config";
            ConfigCache2 cache = ConfigCache2.getInstance();
            cache.fetchConfig(RuntimeEnvironment.getApplication(), url);
            long end = System.currentTimeMillis() + 10000;
            while (!"config-body".equals(cache.getContent()) && System.currentTimeMillis() < end) {
                // Idling the main looper runs any work the fetch posts to the main thread, so the
                // content can arrive.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals("config-body", cache.getContent());

            cache.fetchConfig(RuntimeEnvironment.getApplication(), url);
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
            // Even after a second fetch, 200 ms of waiting and an idle, the hit count is expected
            // to stay at 1.
            assertEquals(1, hits.get());
        } finally {
            // Stopping the server in finally releases the port even when an assertion fails.
            server.stop(0);
        }
    }
}
