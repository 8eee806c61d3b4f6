/*
 * Creates a q_2 for an HTML ad with ad_id a1 and then passes mediated ads through sdk.ar().a(...).
 * It checks that, across all of them, the load listener receives exactly one ad, of the class
 * com.applovin.impl.sdk.ad.a_2, and never a failure.
 */
package com.applovin.impl.sdk.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.applovin.impl.sdk.p_2;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediatedHtmlAdTest {
    private final p_2 sdk = new p_2("html", RuntimeEnvironment.getApplication(), true);

    private com.applovin.impl.mediation.a.a_2 mediated(String adId) throws Exception {
        // Only ad_id is set in the first JSON object; the second is empty.
        return new com.applovin.impl.mediation.a.a_2("unit", MaxAdFormat.INTERSTITIAL, new JSONObject().put("ad_id", adId), new JSONObject(), sdk);
    }

    // The HTML ad is handed on once, when the mediated ad answering for it loads; other mediated ads are ignored.
    @Test
    public void theAdIsReceivedOnceWhenItsMediatedAdLoads() throws Exception {
        List<AppLovinAd> received = new ArrayList<>();
        AppLovinAdLoadListener listener = new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                received.add(ad);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                // Any failure callback fails the test at once, instead of being counted.
                throw new AssertionError("no failure expected: " + errorCode);
            }
        };
        // The new object is not kept. The test relies on its construction alone for the later
        // mediated ads to reach the listener.
        new q_2(new JSONObject().put("ad_id", "a1"), new JSONObject(), com.applovin.impl.sdk.ad.AdType.UNKNOWN, listener, sdk);

        sdk.ar().a(mediated("other"));
        // An ad_id of "other" does not match "a1", so nothing is received.
        assertEquals(0, received.size());

        sdk.ar().a(mediated("A1"));
        sdk.ar().a(mediated("a1"));
        // "A1" and "a1" differ only in case. Across both calls exactly one delivery is expected.
        assertEquals(1, received.size());
        // The delivered object must be the exact ad class, not the mediated ad that triggered the
        // delivery.
        assertSame(com.applovin.impl.sdk.ad.a_2.class, received.get(0).getClass());
    }
}
