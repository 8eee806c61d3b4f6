/*
 * Parses one group of a waterfall from JSON: a name, a primary flag, and two lists of ad unit
 * sections read from two separate keys through the same parseSections routine. While it parses, it
 * also sets hasBidding whenever any kept section's config reports bidding. The flag therefore
 * covers both lists and is final only once the constructor returns.
 */
package com.applovin.impl.mediation.debugger.waterfall;

import com.applovin.impl.mediation.debugger.model.config.AdUnitConfig;
import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.mediation.MaxAdFormat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class NetworkGroup {

    private final String name;

    private final List<AdUnitSection> sections;

    private final List<AdUnitSection> additionalSections;

    private final boolean primary;

    /**
     * Starts false and only ever changes to true, inside parseSections.
     */
    private boolean hasBidding = false;

    NetworkGroup(JSONObject json, Map<String, AdUnitConfig> adUnitConfigs, MaxAdFormat maxAdFormat, SdkCore sdkCore) {
        this.name = JsonUtils.getString(json, StringDecoder.StringDecoder.decode(""), "");
        // A missing flag reads as false.
        this.primary = JsonUtils.getBoolean(json, StringDecoder.StringDecoder.decode(""), Boolean.valueOf(false)).booleanValue();
        // Must run after nothing else touches hasBidding, since both parseSections calls may set
        // it as a side effect.
        this.sections = parseSections(StringDecoder.StringDecoder.decode(""), json, adUnitConfigs, maxAdFormat, sdkCore);
        this.additionalSections = parseSections(StringDecoder.StringDecoder.decode(""), json, adUnitConfigs, maxAdFormat, sdkCore);
    }

    public List<AdUnitSection> getSections() {
        return this.sections;
    }

    public List<AdUnitSection> getAdditionalSections() {
        return this.additionalSections;
    }

    public boolean isPrimary() {
        return this.primary;
    }

    public boolean hasBidding() {
        return this.hasBidding;
    }

    // Entries without a known ad unit config are skipped.
    private List<AdUnitSection> parseSections(String key, JSONObject json, Map<String, AdUnitConfig> adUnitConfigs, MaxAdFormat maxAdFormat, SdkCore sdkCore) {
        AdUnitConfig adUnitConfig;
        ArrayList result = new ArrayList();
        JSONArray sectionArray = JsonUtils.getJSONArray(json, key, new JSONArray());
        for (int i = 0; i < sectionArray.length(); i++) {
            JSONObject sectionJson = JsonUtils.getJSONObject(sectionArray, i, null);
            // A section is kept only if it is a JSON object and the string read from it matches an
            // entry in adUnitConfigs; otherwise it is dropped without error.
            if (!(sectionJson == null || (adUnitConfig = adUnitConfigs.get(JsonUtils.getString(sectionJson, StringDecoder.StringDecoder.decode(""), ""))) == null)) {
                // Only kept sections reach this check, so a skipped entry never sets the flag.
                if (adUnitConfig.isBidding()) {
                    this.hasBidding = true;
                }
                result.add(new AdUnitSection(sectionJson, maxAdFormat, adUnitConfig, sdkCore));
            }
        }
        return result;
    }
}
