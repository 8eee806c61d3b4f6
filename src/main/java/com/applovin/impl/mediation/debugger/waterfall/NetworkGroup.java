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

    private boolean hasBidding = false;

    NetworkGroup(JSONObject jSONObject, Map<String, AdUnitConfig> map, MaxAdFormat maxAdFormat, SdkCore sdkCore) {
        this.name = JsonUtils.getString(jSONObject, StringDecoder.StringDecoder.decode(""), "");
        this.primary = JsonUtils.getBoolean(jSONObject, StringDecoder.StringDecoder.decode(""), Boolean.valueOf(false)).booleanValue();
        this.sections = parseSections(StringDecoder.StringDecoder.decode(""), jSONObject, map, maxAdFormat, sdkCore);
        this.additionalSections = parseSections(StringDecoder.StringDecoder.decode(""), jSONObject, map, maxAdFormat, sdkCore);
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
    private List<AdUnitSection> parseSections(String str, JSONObject jSONObject, Map<String, AdUnitConfig> map, MaxAdFormat maxAdFormat, SdkCore sdkCore) {
        AdUnitConfig adUnitConfig;
        ArrayList arrayList = new ArrayList();
        JSONArray jSONArray = JsonUtils.getJSONArray(jSONObject, str, new JSONArray());
        for (int i = 0; i < jSONArray.length(); i++) {
            JSONObject jSONObject2 = JsonUtils.getJSONObject(jSONArray, i, null);
            if (!(jSONObject2 == null || (adUnitConfig = map.get(JsonUtils.getString(jSONObject2, StringDecoder.StringDecoder.decode(""), ""))) == null)) {
                if (adUnitConfig.isBidding()) {
                    this.hasBidding = true;
                }
                arrayList.add(new AdUnitSection(jSONObject2, maxAdFormat, adUnitConfig, sdkCore));
            }
        }
        return arrayList;
    }
}
