package com.huawei.hms.framework.network.grs.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.huawei.hms.framework.network.grs.GrsBaseInfo;

import org.json.JSONObject;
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

    private static GrsBaseInfo servedIn(String country) {
        GrsBaseInfo info = new GrsBaseInfo();
        info.setSerCountry(country);
        return info;
    }

    @Test
    public void serviceResolvesToTheEndpointOfTheCountrysGroup() throws Exception {
        String addresses = new JSONObject("{\"ROOT\":\"https://eu.example\",\"NOTE\":\"eu region\"}").toString();
        String groupsMapForm = "{\"\":{" + JSONObject.quote(addresses) + ":{\"\":[\"DE\",\"FR\"]}}}";
        String services = "{\"\":[{\"\":[{\"\":" + addresses + "}]}]}";
        String service = new JSONObject(services).getJSONArray("").getJSONObject(0).getString("");

        for (String country : new String[] {"DE", "US"}) {
            BaseStrategy parser = new LocalMapParser(context, true);
            assertEquals(0, parser.loadCountryConfig(groupsMapForm));
            assertEquals(0, parser.parseServiceJson(services));
            parser.applyCountryRules(servedIn(country));
            String url = parser.getValue(context, null, servedIn(country), service, "ROOT", true);
            assertEquals(country.equals("DE") ? "https://eu.example" : null, url);
        }
    }

    @Test
    public void listFormGroupsMapTheirCountries() {
        BaseStrategy parser = new LocalListParser(false, true);
        assertEquals(0, parser.loadCountryConfig("{\"\":[{\"\":[\"DE\",\"FR\"]}]}"));
        parser.applyCountryRules(servedIn("FR"));
        assertEquals("[\"DE\",\"FR\"]", parser.countryMap.get("FR"));
        assertNull(parser.countryMap.get("US"));
    }

    @Test
    public void malformedConfigsAreRefused() {
        BaseStrategy list = new LocalListParser(false, true);
        assertEquals(-1, list.loadCountryConfig("not json"));
        assertEquals(-1, list.loadCountryConfig("{\"\":[{\"\":[]}]}"));
        assertEquals(-1, list.parseServiceJson("{}"));
        assertEquals(-1, new LocalMapParser(context, true).loadCountryConfig("{}"));
        assertNull(list.getValue(context, null, servedIn("DE"), "missing", "ROOT", true));
    }
}
