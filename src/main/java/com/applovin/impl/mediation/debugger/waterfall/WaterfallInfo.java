package com.applovin.impl.mediation.debugger.waterfall;

import androidx.annotation.Nullable;

import com.applovin.impl.mediation.debugger.model.config.AdUnitConfig;
import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.mediation.MaxAdFormat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class WaterfallInfo implements Comparable {

    private final String id;

    private final String displayName;

    private final MaxAdFormat format;

    private final NetworkGroup primaryGroup;

    private final List<NetworkGroup> groups;

    public WaterfallInfo(JSONObject jSONObject, Map<String, AdUnitConfig> map, SdkCore sdkCore) {
        this.id = JsonUtils.getString(jSONObject, StringDecoder.StringDecoder.decode(""), "");
        this.displayName = JsonUtils.getString(jSONObject, StringDecoder.StringDecoder.decode(""), "");
        this.format = MaxAdFormat.formatFromString(JsonUtils.getString(jSONObject, StringDecoder.StringDecoder.decode(""), null));
        JSONArray jSONArray = JsonUtils.getJSONArray(jSONObject, StringDecoder.StringDecoder.decode(""), new JSONArray());
        this.groups = new ArrayList(jSONArray.length());
        NetworkGroup defaultNetwork = null;
        for (int i = 0; i < jSONArray.length(); i++) {
            JSONObject jSONObject2 = JsonUtils.getJSONObject(jSONArray, i, null);
            if (jSONObject2 != null) {
                NetworkGroup networkGroup = new NetworkGroup(jSONObject2, map, this.format, sdkCore);
                this.groups.add(networkGroup);
                if (defaultNetwork == null && networkGroup.isPrimary()) {
                    defaultNetwork = networkGroup;
                }
            }
        }
        this.primaryGroup = defaultNetwork;
    }

    @Nullable
    private NetworkGroup getFirstGroup() {
        if (!this.groups.isEmpty()) {
            return this.groups.get(0);
        }
        return null;
    }

    public String getId() {
        return this.id;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public String getFormatLabel() {
        MaxAdFormat maxAdFormat = this.format;
        return maxAdFormat != null ? maxAdFormat.getLabel() : StringDecoder.StringDecoder.decode("");
    }

    @Override
    public int compareTo(Object object) {
        return compareByDisplayName((WaterfallInfo) object);
    }

    public MaxAdFormat getFormat() {
        return this.format;
    }

    // Falls back to the first group when none is marked primary.
    @Nullable
    public NetworkGroup getPrimaryGroup() {
        NetworkGroup networkGroup = this.primaryGroup;
        return networkGroup == null ? getFirstGroup() : networkGroup;
    }

    public String getDescription() {
        return StringDecoder.StringDecoder.decode("") + this.displayName + StringDecoder.StringDecoder.decode("") + StringDecoder.StringDecoder.decode("") + this.id + StringDecoder.StringDecoder.decode("") + getFormatLabel();
    }

    public int compareByDisplayName(WaterfallInfo WaterfallInfo) {
        return this.displayName.compareToIgnoreCase(WaterfallInfo.displayName);
    }
}
