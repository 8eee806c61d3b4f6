/*
 * Tests RetryingNetwork.performRequest over an HttpStack built with 2000, using StringBodyRequest
 * objects. One test hits a local server and checks the status and body of the answer. The others
 * use a port that nothing listens on and expect a DownloadError: type 12 for the refused
 * connection, and type -2 when the request was cancelled first.
 */
package com.mbridge.msdk.foundation.same.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.mbridge.msdk.foundation.same.net.error.DownloadError;
import com.mbridge.msdk.foundation.same.net.http.NetResponse;
import com.mbridge.msdk.foundation.same.net.http.RetryingNetwork;
import com.mbridge.msdk.foundation.same.net.request.StringBodyRequest;
import com.mbridge.msdk.foundation.same.net.stack.HttpStack;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class RetryingNetworkTest {
    /**
     * JUnit 4 makes a new test object for each test method, so each test gets its own network
     * instance. ResponseDelivery gets null.
     */
    private final RetryingNetwork network = new RetryingNetwork(new HttpStack(2000), new ResponseDelivery(null));

    /**
     * Binds a free port and closes it, so the returned URL names a port with no listener.
     */
    private static String deadUrl() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://localhost:" + socket.getLocalPort() + "/";
        }
    }

    @Test
    public void answerIsReturnedWithItsStatusAndBody() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "ok".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            // Method 0 with two null arguments. The response carries the raw status code and body
            // bytes.
            NetResponse response = network.performRequest(new StringBodyRequest(0, "http://localhost:" + server.getAddress().getPort() + "/", null, null));
            assertEquals(200, response.statusCode);
            // The body comes back as bytes and is decoded as UTF-8 to compare with the text the
            // server sent.
            assertEquals("ok", new String(response.data, StandardCharsets.UTF_8));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void refusedConnectionFailsAtOnceWithoutRetries() throws Exception {
        StringBodyRequest request = new StringBodyRequest(0, deadUrl(), null, null);
        try {
            network.performRequest(request);
            // Reached only if performRequest returns instead of throwing.
            fail();
        } catch (DownloadError e) {
            // The test expects error type 12 for a refused connection.
            assertEquals(12, e.errorType);
        }
    }

    @Test
    public void cancelledRequestStopsWithTheCancelError() throws Exception {
        StringBodyRequest request = new StringBodyRequest(0, deadUrl(), null, null);
        // Cancelling before performRequest makes the cancel error, -2, win over the connection
        // error the dead URL would otherwise give.
        request.cancel();
        try {
            network.performRequest(request);
            fail();
        } catch (DownloadError e) {
            assertEquals(-2, e.errorType);
        }
    }
}
