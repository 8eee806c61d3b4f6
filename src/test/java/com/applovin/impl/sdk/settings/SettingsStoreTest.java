package com.applovin.impl.sdk.settings;

import static org.junit.Assert.assertEquals;

import com.applovin.impl.sdk.SdkCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsStoreTest {
    // A secondary core: SettingKey cannot initialise with its hidden (empty) names, and the main core's commit check reads it.
    private SdkCore core(String key) {
        return new SdkCore(key, RuntimeEnvironment.getApplication(), true);
    }

    @Test
    public void keysGiveTheirDefaultUntilAValueIsStoredAndKeepItAcrossCores() {
        SdkCore core = core("k1");
        assertEquals(Boolean.FALSE, core.getSetting(SettingKey2.booleanSettingO, false));
        core.putSetting(SettingKey2.booleanSettingO, true);
        assertEquals(Boolean.TRUE, core.getSetting(SettingKey2.booleanSettingO, false));
        assertEquals(Boolean.TRUE, core("k1").getSetting(SettingKey2.booleanSettingO, false));
    }

    @Test
    public void storingNullRemovesTheValue() {
        SdkCore core = core("k2");
        core.putSetting(SettingKey2.integerSettingD, 7);
        assertEquals(Integer.valueOf(7), core.getSetting(SettingKey2.integerSettingD, 0));
        core.putSetting(SettingKey2.integerSettingD, null);
        assertEquals(Integer.valueOf(0), core.getSetting(SettingKey2.integerSettingD, 0));
    }
}
