/*
 * Runs the string-based ad load task synchronously under Robolectric, with a listener that throws
 * on any ad and records each failure code, and checks that a VAST document with no ad and an
 * unparseable string each end the load with -6.
 */
package com.applovin.impl.sdk.task;

import static org.junit.Assert.assertEquals;

import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.ad.AdType;
import com.applovin.sdk.FailedLoads;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VastLoadChainTest {
    private final SdkCore core = new SdkCore("vast", RuntimeEnvironment.getApplication(), true);
    private final FailedLoads listener = new FailedLoads();
    /**
     * This aliases the listener's own list, so the assertions see every code the task reports.
     * JUnit builds a new instance per test, so each test starts with an empty list.
     */
    private final List<Integer> failures = listener.codes;

    // A VAST document that holds neither a wrapper nor an inline ad fails the load with the VAST failure code.
    @Test
    public void aVastDocumentWithoutAnAdFailsTheLoad() {
        AdLoadTask2.createStringTask("<VAST version=\"3.0\"></VAST>", new JSONObject(), new JSONObject(), AdType.UNKNOWN, listener, core).run();
        assertEquals(List.of(-6), failures);
    }

    @Test
    public void anAdStringThatFailsToParseFailsTheLoadOnce() {
        AdLoadTask2.createStringTask("<VAST", new JSONObject(), new JSONObject(), AdType.UNKNOWN, listener, core).run();
        // Expecting a list of exactly one element shows that the parse failure was reported once.
        assertEquals(List.of(-6), failures);
    }
}
