/*
 * Checks that GrsCacheManager serves URLs from its primary preferences and reports them as fresh
 * until the max-age of a 304 response runs out, then as expired. The test stores a JSON URL map
 * under the key that GrsBaseInfo derives. It then calls updateCache with a 304 response carrying
 * max-age=1 and reads the service twice, about a second apart. Each read adds its status to the
 * list.
 */
package com.huawei.hms.framework.network.grs.cache;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.model.ReportData;
import com.huawei.hms.framework.network.grs.query.GrsRequestDispatcher;
import com.huawei.hms.framework.network.grs.query.GrsResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GrsCacheManagerTest {
    @Test
    public void cachedUrlsAreServedFreshUntilTheirMaxAgeThenExpired() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        GrsPreferences primary = new GrsPreferences(context, "primary");
        GrsCacheManager cache = new GrsCacheManager(primary, new GrsPreferences(context, "backup"),
                new GrsRequestDispatcher());
        GrsBaseInfo info = new GrsBaseInfo();
        // The map sends service "svc" to a ROOT URL, which the first read is expected to return.
        primary.putString(info.getGrsParasKey(true, true, context), "{\"svc\":{\"ROOT\":\"https://de.example\"}}");

        // A 304 with an empty body and max-age=1 (one second) updates only the freshness of the
        // stored URLs.
        GrsResponse notModified = new GrsResponse(304,
                Collections.singletonMap("", Collections.singletonList("max-age=1")), new byte[0], 1);
        cache.updateCache(info, notModified, context, new ReportData(info, context));

        List<Integer> states = new ArrayList<>();
        Map<String, String> urls = cache.getServiceUrls(info, "svc", states::add, context);
        assertEquals("https://de.example", urls.get("ROOT"));
        // 1,100 ms is past the one-second max-age, with 100 ms to spare.
        Thread.sleep(1100);
        cache.getServiceUrls(info, "svc", states::add, context);
        // Status 1 on the first read and 2 on the second: fresh, then expired.
        assertEquals(List.of(1, 2), states);
    }
}
