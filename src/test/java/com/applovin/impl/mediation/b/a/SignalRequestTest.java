/*
 * Sends signal requests from a_2 to a local HttpServer and checks what reaches the server and the
 * load listener. b_2 request bodies and buildSignalRequest are also called directly. The server
 * and the listener both write to the one results queue. The server adds its request line before it
 * answers, so load's two polls give the request first and then the listener's outcome, joined with
 * a comma. Each load starts and stops its own server.
 */
package com.applovin.impl.mediation.b.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;

import com.applovin.impl.sdk.p_2;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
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
public class SignalRequestTest {
    /**
     * Capacity 4 is enough for the two entries of one load.
     */
    private final BlockingQueue<String> results = new ArrayBlockingQueue<>(4);

    /**
     * Empty bundles, a fixed placement id, testing off and no local extras, shared by every
     * request in this class.
     */
    private final MaxAdapterResponseParameters parameters = new MaxAdapterResponseParameters() {
        @Override public Bundle getServerParameters() { return new Bundle(); }
        @Override public Bundle getCustomParameters() { return new Bundle(); }
        @Override public String getThirdPartyAdPlacementId() { return "placement"; }
        @Override public boolean isTesting() { return false; }
        @Override public Map<String, Object> getLocalExtraParameters() { return new HashMap<>(); }
    };

    /**
     * Failures are recorded with their code so the tests can compare exact strings.
     */
    private final AppLovinAdLoadListener listener = new AppLovinAdLoadListener() {
        @Override public void adReceived(AppLovinAd ad) { results.add("ad"); }
        @Override public void failedToReceiveAd(int errorCode) { results.add("failed " + errorCode); }
    };

    private String load(int status, String answer) throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress to build
        // the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/signal", exchange -> {
            results.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            // For HttpServer, a length of -1 means no body, while 0 would mean a chunked body of
            // any length. An empty answer therefore uses -1.
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://localhost:" + server.getAddress().getPort() + "/";
            p_2 sdk = new p_2("signals", RuntimeEnvironment.getApplication(), true);
            sdk.setInitialized(true);
            // a_2 gets the unit id, the server base and the endpoint name "signal", which the
            // server sees as /signal.
            new a_2("unit", base, "signal", sdk).a(parameters, MaxAdFormat.INTERSTITIAL, listener);
            // Each poll waits up to 10 s. If nothing arrives, poll returns null, which shows in
            // the result as the text "null".
            return results.poll(10, TimeUnit.SECONDS) + ", " + results.poll(10, TimeUnit.SECONDS);
        } finally {
            // Stopping with a delay of 0 closes the server at once, even when the request or an
            // assertion failed.
            server.stop(0);
        }
    }

    @Test
    public void sendsTheSignalRequestAndReportsAnAnswerWithoutAnAdAsNoFill() throws Exception {
        // A 200 answer of "{}" holds no ad, and the listener is expected to get 204 as the no-fill
        // code.
        assertEquals("POST /signal, failed 204", load(200, "{}"));
    }

    @Test
    public void eachResponseBodyKeepsItsOwnRequestId() throws Exception {
        p_2 sdk = new p_2("bodies", RuntimeEnvironment.getApplication(), true);
        JSONObject first = new b_2(new JSONObject(), parameters, MaxAdFormat.INTERSTITIAL, "first", listener, sdk).a();
        new b_2(new JSONObject(), parameters, MaxAdFormat.INTERSTITIAL, "second", listener, sdk).a();
        // Building a second body must leave the first one's value as "first", so each b_2 is
        // expected to fill its own object.
        assertEquals("first", first.getJSONObject("").getString(""));
    }

    @Test
    public void buildsASignalRequestWithoutExtras() {
        p_2 sdk = new p_2("signals", RuntimeEnvironment.getApplication(), true);
        // With null for one argument, an empty map and false, a request is still expected. Only a
        // non-null result is checked.
        assertNotNull(new a_2("unit", "http://localhost/", "signal", sdk).buildSignalRequest("http://localhost/signal",
                "unit", parameters, MaxAdFormat.INTERSTITIAL, null, new HashMap<>(), false, sdk));
    }

    @Test
    public void reportsTheServersErrorCode() throws Exception {
        // A 400 with no body is expected to reach the listener as code 400 itself.
        assertEquals("POST /signal, failed 400", load(400, ""));
    }
}
