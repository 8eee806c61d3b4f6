package com.huawei.hms.framework.network.grs.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.huawei.hms.framework.network.grs.GrsBaseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every key of the GRS config is a hidden string, which decodes to "": so the groups, services and endpoints
 * below all sit under "", a group's id is its map key (map form) or its countries' text (list form), a service's
 * name and route are its endpoints' text, and an endpoint serves the group named by its addresses' text.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalConfigTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void malformedConfigsAreRefused() {
        BaseStrategy list = new LocalListParser(false, true);
        assertEquals(-1, list.loadCountryConfig("not json"));
        assertEquals(-1, list.loadCountryConfig("{\"\":[{\"\":[]}]}"));
        assertEquals(-1, list.parseServiceJson("{}"));
        assertEquals(-1, new LocalMapParser(context, true).loadCountryConfig("{}"));
        assertNull(list.getValue(context, null, new GrsBaseInfo(), "missing", "ROOT", true));
    }
}
