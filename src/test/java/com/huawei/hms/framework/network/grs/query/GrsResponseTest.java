/*
 * Checks how GrsResponse derives cache control, expiry time, status and max-age from the status
 * code, the headers and the body. response builds a GrsResponse with one header value and the
 * given body. expiresIn turns the absolute expiry (a millisecond string) into the time left from
 * now.
 */
package com.huawei.hms.framework.network.grs.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The header and body keys are hidden strings, which decode to "": the headers here are named "". */
@RunWith(RobolectricTestRunner.class)
public class GrsResponseTest {
    private static GrsResponse response(int code, String header, String body) {
        Map<String, List<String>> headers = Collections.singletonMap("", Collections.singletonList(header));
        return new GrsResponse(code, headers, body.getBytes(), 5);
    }

    private static long expiresIn(GrsResponse response) {
        return Long.parseLong(response.getExpireTime()) - System.currentTimeMillis();
    }

    @Test
    public void expiryComesFromTheMaxAgeHeaderAndFallsBackToOneDay() {
        GrsResponse fresh = response(200, "max-age=3600", "");
        // max-age=3600 is 3,600 seconds, which is 3,600,000 ms, checked within a one-minute
        // tolerance.
        assertTrue(Math.abs(expiresIn(fresh) - 3_600_000) < 60_000);
        assertEquals("max-age=3600", fresh.getCacheControl());

        // Both a non-numeric value and 99999999 are expected to fall back to one day, 86,400,000
        // ms.
        for (String header : new String[] {"max-age=abc", "max-age=99999999"}) {
            assertTrue(Math.abs(expiresIn(response(200, header, "")) - 86_400_000) < 60_000);
        }
    }

    @Test
    public void statusIsFreshOnNotModifiedAndFailedOnErrorsOrUnreadableBodies() {
        // 304 gives status 1; a 404, and a 200 whose body isn't JSON, both give status 2.
        assertEquals(1, response(304, "max-age=60", "").getStatus());
        assertEquals(2, response(404, "max-age=60", "").getStatus());
        assertEquals(2, response(200, "max-age=60", "not json").getStatus());
        // For a 503, the bare header "120" is read as seconds: max-age is 120,000 ms, status is 2,
        // and no expiry time is set.
        GrsResponse unavailable = response(503, "120", "");
        assertEquals(2, unavailable.getStatus());
        assertEquals(120_000, unavailable.getMaxAge());
        assertEquals("", unavailable.getExpireTime());
    }
}
