/*
 * Tests CampaignRequest's failure paths with an anonymous subclass. Its campaign and frame
 * callbacks throw AssertionError, so any success path fails the test, and its failure callback
 * records the code. A DownloadError is expected to pass its type through as the failure code.
 * Answers that carry no campaigns should fail with codes taken from the parsed JSON, either at
 * once or after looper work, depending on the value and on setType.
 */
package com.mbridge.msdk.mbnative.loader.request;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.foundation.same.net.DownloadResponse;
import com.mbridge.msdk.foundation.same.net.bean.KeyValuePair;
import com.mbridge.msdk.foundation.same.net.error.DownloadError;
import com.mbridge.msdk.foundation.same.net.http.NetResponse;
import com.mbridge.msdk.out.Frame;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CampaignRequestTest {
    private final List<Integer> failures = new ArrayList<>();
    /**
     * JUnit makes a new instance for each test, so the request and the failures list start fresh
     * each time.
     */
    private final CampaignRequest request = new CampaignRequest() {
        @Override
        public void onCampaignsLoaded(List<KeyValuePair> list, CampaignUnit campaignUnit) {
            throw new AssertionError("no campaigns expected");
        }

        @Override
        public void onFramesLoaded(List<Frame> list) {
            throw new AssertionError("no frames expected");
        }

        @Override
        public void onRequestFailed(int code, String message) {
            failures.add(code);
        }
    };

    @Test
    public void networkErrorEndsAsAFailedRequest() {
        // onPreExecute runs before onError, as in a normal request lifecycle.
        request.onPreExecute();
        // Error type 2 is expected to come back as failure code 2.
        request.onError(new DownloadError(2, null));
        assertEquals(List.of(2), failures);
    }

    @Test
    public void answersWithoutCampaignsEndAsFailedRequests() throws Exception {
        // Status 200 with an empty body and no headers. The parsed JSON is passed to
        // DownloadResponse.create separately from these raw bytes.
        NetResponse raw = new NetResponse(200, new byte[0], new ArrayList<>());
        // An answer holding 0 gives onRequestFailed with code 0 at once, without looper work.
        request.onSuccess(DownloadResponse.create(new JSONObject("{\"\":0}"), raw));
        assertEquals(List.of(0), failures);

        // An answer holding 1 fails with code 1 only after looper work, so the test polls up to 10
        // s.
        request.onSuccess(DownloadResponse.create(new JSONObject("{\"\":1}"), raw));
        long end = System.currentTimeMillis() + 10000;
        while (failures.size() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(List.of(0, 1), failures);

        // After setType(1), the same answer fails with code 1 synchronously, with no polling
        // needed.
        request.setType(1);
        request.onSuccess(DownloadResponse.create(new JSONObject("{\"\":1}"), raw));
        assertEquals(List.of(0, 1, 1), failures);
    }
}
