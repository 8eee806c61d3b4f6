/*
 * Loads event counters from their stored JSON setting in an SdkCore, then checks which entries
 * survive and what clearing writes back to the setting.
 */
package com.applovin.impl.sdk.state;

import static org.junit.Assert.assertEquals;

import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.settings.SettingKey2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventCounterTest {
    // EventType cannot initialise with its hidden (empty) names, so the counters are driven through their stored form.
    @Test
    public void storedCountersAreLoadedSkippingNonNumbersAndClearingSavesThem() throws Exception {
        SdkCore core = new SdkCore("counters", RuntimeEnvironment.getApplication(), true);
        // One numeric entry and one string entry. Only the number is expected to be loaded.
        core.putSetting(SettingKey2.stringSettingY, "{\"shown\":3,\"bad\":\"x\"}");
        EventCounter counter = core.getEventCounter();
        counter.loadCounters();
        assertEquals("{\"shown\":3}", counter.toJson().toString());

        counter.clearCounters();
        // The saved setting is polled every 20 ms for up to 5 s, because the write may land after
        // clearCounters returns.
        long end = System.currentTimeMillis() + 5000;
        while (!"{}".equals(core.getSetting(SettingKey2.stringSettingY, "")) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // It is checked again after the loop, so a timeout fails and shows the last stored value.
        assertEquals("{}", core.getSetting(SettingKey2.stringSettingY, ""));
    }
}
