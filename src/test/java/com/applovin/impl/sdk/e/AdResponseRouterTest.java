/*
 * Runs this package's p_2 task directly on responses built in the test and collects failure codes
 * in a FailedLoads listener. A response with an empty ad list is expected to fail with 204. A
 * response whose only ad has an unrecognised type is expected to fail with -800.
 */
package com.applovin.impl.sdk.e;

import static org.junit.Assert.assertEquals;

import com.applovin.impl.sdk.p_2;
import com.applovin.sdk.FailedLoads;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdResponseRouterTest {
    private final p_2 sdk = new p_2("router", RuntimeEnvironment.getApplication(), true);
    private final FailedLoads listener = new FailedLoads();
    /**
     * This is the same list object as listener.codes, so codes the listener records show up here.
     */
    private final List<Integer> failures = listener.codes;

    private void route(JSONObject response) throws Exception {
        com.applovin.impl.sdk.ad.d_2 zone = com.applovin.impl.sdk.ad.d_2.a(new JSONObject().put("zone_id", "z"));
        // run() is called directly on the test thread instead of scheduling the task.
        new com.applovin.impl.sdk.e.p_2(response, zone, com.applovin.impl.sdk.ad.AdType.AD_SPEC, listener, sdk).run();
    }

    // The response's keys are hidden (empty) strings: the ads sit under "", each ad's type under "".
    @Test
    public void aResponseWithoutAdsIsNoFillAndAnAdOfAnUnknownTypeFails() throws Exception {
        route(new JSONObject().put("", new JSONArray()));
        route(new JSONObject().put("", new JSONArray().put(new JSONObject().put("", "unknown"))));
        // Codes are expected in route order: no fill for the empty list first, then -800 for the
        // unknown type.
        assertEquals(List.of(204, -800), failures);
    }
}
