/*
 * Runs NetworkAdLoadTask subclasses that write each outcome to results. They run against a local
 * HttpServer, an unused port, a malformed URL and an uninitialised SdkCore. The task helper builds
 * a fresh SdkCore and an HttpRequest with an empty JSON default and retries off. The subclass
 * records success with its code and parsed body, or failure with its code. Each task's run() is
 * called on the test thread, and the list is compared afterwards.
 */
package com.applovin.impl.sdk.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.network.HttpRequest;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetworkAdLoadTaskTest {
    /**
     * Shared by every task in a test, so the order of the entries is the order of the runs.
     */
    private final List<String> results = new ArrayList<>();

    private NetworkAdLoadTask<JSONObject> task(String url, boolean initialized) {
        SdkCore core = new SdkCore("tasks", RuntimeEnvironment.getApplication(), true);
        core.setInitialized(initialized);
        HttpRequest<JSONObject> request = HttpRequest.<JSONObject>builder(core)
                .setUrl(url).setDefaultResponse(new JSONObject()).setShouldRetry(false).build();
        return new NetworkAdLoadTask<JSONObject>(request, core) {
            @Override
            public void onFailure(int code, String message, JSONObject response) {
                results.add("failure " + code);
            }

            @Override
            public void onSuccess(JSONObject response, int code) {
                results.add("success " + code + " " + response);
            }
        };
    }

    @Test
    public void sendsTheRequestAndHandsOnTheParsedAnswer() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/ok", exchange -> {
            byte[] body = "{\"a\":1}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/err", exchange -> {
            // -1 sends the 500 with no body at all.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://localhost:" + server.getAddress().getPort();
            task(base + "/ok", true).run();
            task(base + "/err", true).run();
        } finally {
            server.stop(0);
        }
        // The body is parsed and printed back as {"a":1}, and the 500 is reported as a failure
        // carrying that status.
        assertEquals(List.of("success 200 {\"a\":1}", "failure 500"), results);
    }

    @Test
    public void failsWithoutAServerAnUsableUrlOrAnInitialisedCore() throws Exception {
        int port;
        // Binding port 0 finds a free port. Closing the socket leaves nothing listening there, so
        // connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        task("http://localhost:" + port + "/none", true).run();
        task("x", true).run();
        task("http://localhost:" + port + "/none", false).run();
        // -1009 when nothing listens, and -900 for the URL "x". The last task targets the same
        // dead port but gets -22, so the initialised check comes before any connection attempt.
        assertEquals(List.of("failure -1009", "failure -900", "failure -22"), results);
    }
}
