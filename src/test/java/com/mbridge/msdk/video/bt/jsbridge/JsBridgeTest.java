/*
 * Tests the JS bridge commands of the BT video module against WindVaneWebView pages. Each command
 * answers its page by running JavaScript, which the tests check through the Robolectric shadow's
 * last evaluated script containing the quoted call id. playVideo, insertBefore and insertAfter
 * look up views in the map from BTCommandHandler.getViewMap, and the tests fill that map directly.
 * SignalReporter posts its entries to HostManager.analyticsHost, which one test points at a local
 * server and restores afterwards. CampaignSaveTask is run twice on the same campaign to check its
 * status record.
 */
package com.mbridge.msdk.video.bt.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;
import com.mbridge.msdk.foundation.db.CampaignStatusDao;
import com.mbridge.msdk.foundation.db.DatabaseManager;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.net.helper.HostManager;
import com.mbridge.msdk.mbsignalcommon.reporter.SignalReporter;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneCallContext;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView;
import com.mbridge.msdk.video.bt.module.MBridgeBTVideoView;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {
    @Test
    public void dispatchedCommandIsAnsweredInTheCallingPage() throws Exception {
        WindVaneWebView webView = new WindVaneWebView(RuntimeEnvironment.getApplication());
        BTCommandDispatcher.getInstance().dispatch(new WindVaneCallContext(webView, "call-1"), new JSONObject("{\"\":\"video\"}"));
        // The answer is checked only by the quoted call id in the last script the page ran.
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("\"call-1\""));

        // Null parameters still produce an answer for the call.
        BTCommandDispatcher.getInstance().dispatch(new WindVaneCallContext(webView, "call-2"), null);
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("\"call-2\""));
    }

    @Test
    public void playCommandReachesOnlyTheRegisteredVideoView() throws Exception {
        WindVaneWebView page = new WindVaneWebView(RuntimeEnvironment.getApplication());
        MBridgeBTVideoView video = new MBridgeBTVideoView(RuntimeEnvironment.getApplication());
        BTCommandHandler handler = BTCommandHandler.getInstance();
        // Registers the video under the key "{}", which is how the empty JSON object in the play
        // parameters prints.
        handler.getViewMap("{}", "").put("{}", video);

        handler.playVideo(new WindVaneCallContext(page, "call-5"), new JSONObject("{\"\":{}}"));
        // Playback starts and the page gets its answer within the same call, with no looper work.
        assertTrue(video.isPlaying());
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("\"call-5\""));

        video.pause();
        // Parameters that print as a different object find no registered view, so the paused video
        // stays paused, but the page is still answered.
        handler.playVideo(new WindVaneCallContext(page, "call-6"), new JSONObject("{\"\":{\"other\":1}}"));
        assertFalse(video.isPlaying());
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("\"call-6\""));
    }

    @Test
    public void reportCommandPostsTheJoinedEntries() throws Exception {
        AppInfoCache.getInstance().setContext(RuntimeEnvironment.getApplication());
        List<String> bodies = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                // Decodes the URL-encoded form body, so the checks can look for the plain entry
                // text.
                bodies.add(URLDecoder.decode(new String(in.readAllBytes(), StandardCharsets.UTF_8), "UTF-8"));
            }
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        // Saved first so the finally block can restore the shared host for later tests.
        String before = HostManager.getInstance().analyticsHost;
        try {
            HostManager.getInstance().analyticsHost = "http://localhost:" + server.getAddress().getPort() + "/report";
            WindVaneWebView webView = new WindVaneWebView(RuntimeEnvironment.getApplication());
            SignalReporter.getInstance().report(new WindVaneCallContext(webView, "call-3"), "",
                    new JSONArray("[{\"\":\"first\"},{\"\":\"second\"}]"), 0);
            // The page is answered synchronously, while the post itself may arrive later, so the
            // test then polls.
            assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("\"call-3\""));
            long end = System.currentTimeMillis() + 10000;
            while (bodies.isEmpty() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals(1, bodies.size());
            // One request body holds both entries, so the array is sent as one post, not one post
            // per entry.
            assertTrue(bodies.get(0).contains("first") && bodies.get(0).contains("second"));

            SignalReporter.getInstance().report(new WindVaneCallContext(webView, "call-4"), "", new JSONArray(), 0);
            // An empty array should send nothing. The test waits 200 ms and checks that the count
            // is still 1.
            Thread.sleep(200);
            assertEquals(1, bodies.size());
        } finally {
            HostManager.getInstance().analyticsHost = before;
            server.stop(0);
        }
    }

    @Test
    public void savingACampaignTwiceKeepsItsStatusRecord() {
        AppInfoCache.getInstance().setContext(RuntimeEnvironment.getApplication());
        CampaignEx campaign = new CampaignEx();
        campaign.setId("saved-twice");
        new CampaignSaveTask(BTCommandHandler.getInstance(), campaign).run();
        new CampaignSaveTask(BTCommandHandler.getInstance(), campaign).run();
        // Running the task a second time leaves the campaign's status record in place.
        assertTrue(CampaignStatusDao.getInstance(DatabaseManager.getInstance(RuntimeEnvironment.getApplication())).exists("saved-twice"));
    }

    /** A call from a new page that moves source, under the call's view id, next to target, under its target id. */
    private static WindVaneCallContext move(View source, View target, String callId) {
        BTCommandHandler.getInstance().getViewMap("{}", "").put("{}", source);
        BTCommandHandler.getInstance().getViewMap("{}", "").put("", target);
        return new WindVaneCallContext(new WindVaneWebView(RuntimeEnvironment.getApplication()), callId);
    }

    @Test
    public void insertBeforePutsTheViewRightBeforeItsTarget() throws Exception {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View target = new View(RuntimeEnvironment.getApplication());
        View source = new View(RuntimeEnvironment.getApplication());
        // A filler view sits at index 0 and the target at 1. Inserting source before the target
        // puts source at index 1 and moves the target to 2.
        parent.addView(new View(RuntimeEnvironment.getApplication()));
        parent.addView(target);
        BTCommandHandler.getInstance().insertBefore(move(source, target, "call-7"), new JSONObject("{\"\":{}}"), false);
        assertEquals(1, parent.indexOfChild(source));
    }

    @Test
    public void insertAfterMovesAnEarlierSiblingBehindItsTarget() throws Exception {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View source = new View(RuntimeEnvironment.getApplication());
        View target = new View(RuntimeEnvironment.getApplication());
        parent.addView(source);
        parent.addView(target);
        BTCommandHandler.getInstance().insertAfter(move(source, target, "call-8"), new JSONObject("{\"\":{}}"), true);
        // The order starts as source 0 and target 1. Moving source behind the target gives target
        // 0 and source 1.
        assertEquals(1, parent.indexOfChild(source));
    }
}
