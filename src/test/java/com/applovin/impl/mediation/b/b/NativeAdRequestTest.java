/*
 * Loads a native ad through a_2 against a local HttpServer. Its /native endpoint answers every
 * request with 200 and an empty JSON object. The test checks that the request arrives as a POST to
 * /native and that the listener then hears failure code 204. The server thread and the listener
 * share the results queue. The server records the request before answering, so its line is polled
 * first. The server is stopped in finally whether or not an assertion fails.
 */
package com.applovin.impl.mediation.b.b;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.applovin.impl.sdk.AppLovinError;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdLoadListener;
import com.applovin.impl.sdk.nativeAd.NativeAdImpl;
import com.applovin.impl.sdk.p_2;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NativeAdRequestTest {
    /**
     * Capacity 4 leaves room for the request line and the listener's outcome.
     */
    private final BlockingQueue<String> results = new ArrayBlockingQueue<>(4);

    @Test
    public void aNativeAnswerWithoutAdsIsNoFill() throws Exception {
        // Port 0 asks the system for a free port, read back when the base URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/native", exchange -> {
            results.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            byte[] body = "{}".getBytes(StandardCharsets.UTF_8);
            // The body length is known, so it is sent with a fixed length instead of a chunked
            // one.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            p_2 sdk = new p_2("native", RuntimeEnvironment.getApplication(), true);
            sdk.setInitialized(true);
            String base = "http://localhost:" + server.getAddress().getPort() + "/";
            // Unlike the signal request, the endpoint name comes before the base URL in this
            // constructor.
            new a_2("unit", "native", base, sdk).a(new MaxAdapterResponseParameters() {
                @Override public Bundle getServerParameters() { return new Bundle(); }
                @Override public Bundle getCustomParameters() { return new Bundle(); }
                @Override public String getThirdPartyAdPlacementId() { return "placement"; }
                @Override public boolean isTesting() { return false; }
                @Override public Map<String, Object> getLocalExtraParameters() { return new HashMap<>(); }
            }, new AppLovinNativeAdLoadListener() {
                @Override public void onNativeAdLoaded(NativeAdImpl ad) { results.add("loaded"); }
                @Override public void onNativeAdLoadFailed(AppLovinError error) { results.add("failed " + error.getCode()); }
            });
            // Each poll waits up to 10 s. A null here would mean the server never saw a request.
            assertEquals("POST /native", results.poll(10, TimeUnit.SECONDS));
            // An answer without ads is reported as 204, the same no-fill code the signal request
            // uses.
            assertEquals("failed 204", results.poll(10, TimeUnit.SECONDS));
        } finally {
            server.stop(0);
        }
    }
}
