/*
 * Tests the settings cache against a local HTTP server that is reached through HostManager's
 * backup settings URL. setUp resets SettingsCache.config to its defaults, starts the server on a
 * free port and points the backup URL at it. Each request gets a 200 with the body {} and counts
 * down a latch. tearDown stops the server and clears the config, so that no test inherits
 * another's settings. The tests cover an empty unit-settings answer, a unit setting already held
 * in ConfigStore, icon caching on parsing and a JSON round trip of the request mode.
 */
package com.mbridge.msdk.videocommon.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static strings.StringDecoder.decode;

import android.os.Looper;

import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;
import com.mbridge.msdk.foundation.same.net.helper.HostManager;
import com.mbridge.msdk.foundation.store.config.ConfigStore;
import com.mbridge.msdk.videocommon.request.UnitSettingsListener;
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
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SettingsCacheTest {
    /**
     * Only staleStoredUnitSettingIsReturnedAndRefreshed waits on this latch. It is released after
     * the handler has answered one request.
     */
    private final CountDownLatch requested = new CountDownLatch(1);
    private HttpServer server;

    // The settings server answers every request with an empty object.
    @Before
    public void setUp() throws Exception {
        AppInfoCache.getInstance().setContext(RuntimeEnvironment.getApplication());
        SettingsCache.config = SettingsCache.getInstance().createDefaultSettings();
        // Port 0 lets the system choose a free port, which getAddress reads back when the URL is
        // built.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            // Counts down only after the body is written and the stream closed, so a waiting test
            // knows a full answer was sent.
            requested.countDown();
        });
        server.start();
        HostManager.getInstance().settingUrlBackup = "http://localhost:" + server.getAddress().getPort() + "/";
    }

    @After
    public void tearDown() {
        server.stop(0);
        SettingsCache.config = null;
    }

    @Test
    public void emptyUnitSettingsAnswerIsReportedAsAFailure() throws Exception {
        // The one-element array lets the anonymous listener hand its message back to the test
        // method.
        final String[] failure = new String[1];
        SettingsCache.getInstance().requestUnitSettings("app", "key", "unit28", new UnitSettingsListener() {
            @Override
            public void onSuccess(String message) {
            }

            @Override
            public void onFailed(String message) {
                failure[0] = message;
            }
        });
        // Polls at most 250 times, 20 ms apart, which is about 5 seconds. Each pass idles the main
        // looper so that callbacks posted to it run. The loop stops early once onFailed has stored
        // a message.
        for (int i = 0; i < 250 && failure[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The server's {} answer must arrive at onFailed, not onSuccess.
        assertNotNull(failure[0]);
    }

    @Test
    public void staleStoredUnitSettingIsReturnedAndRefreshed() throws Exception {
        // Writes a unit30 entry straight into ConfigStore under a key built from decoded parts
        // around the app and unit ids.
        ConfigStore.getInstance().putString(decode("") + "app" + decode("") + "unit30", "{\"\":[{\"\":\"unit30\"}]}");
        assertNotNull(SettingsCache.getInstance().getUnitSettingOrDefault("app", "unit30", false));
        // Reading the stored setting must still send a request to the local server within 5
        // seconds.
        assertTrue(requested.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void placementIconIsCachedForItsOwnUnit() throws Exception {
        // Parsing a record that names unit29 is expected to put unit29 into AppInfoCache.cache
        // under that same id.
        CampaignRecord.fromJson(new JSONObject().put(decode(""), "unit29"));
        assertEquals("unit29", AppInfoCache.cache.get("unit29"));
    }

    @Test
    public void requestModeSurvivesAJsonRoundTrip() {
        UnitSettings settings = new UnitSettings();
        settings.setRequestMode(1);
        // Goes through toJson, fromJson and toJson again, then reads the mode back as an int under
        // a decoded key.
        assertEquals(1, UnitSettings.fromJson(settings.toJson().toString()).toJson().optInt(decode("")));
    }
}
