/*
 * Parses one waterfall from JSON into an id, a display name, an ad format and an ordered list of
 * network groups. Each group is built from the same config map and the parsed format. The first
 * group flagged primary is remembered during parsing, and getPrimaryGroup falls back to the first
 * group, or null when there are none. Instances sort case-insensitively by display name through
 * compareTo.
 */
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

    public WaterfallInfo(JSONObject json, Map<String, AdUnitConfig> adUnitConfigs, SdkCore sdkCore) {
        this.id = JsonUtils.getString(json, StringDecoder.StringDecoder.decode(""), "");
        this.displayName = JsonUtils.getString(json, StringDecoder.StringDecoder.decode(""), "");
        // A missing format key passes null to formatFromString; getFormatLabel covers the case
        // where format ends up null.
        this.format = MaxAdFormat.formatFromString(JsonUtils.getString(json, StringDecoder.StringDecoder.decode(""), null));
        JSONArray groupArray = JsonUtils.getJSONArray(json, StringDecoder.StringDecoder.decode(""), new JSONArray());
        this.groups = new ArrayList(groupArray.length());
        NetworkGroup defaultNetwork = null;
        for (int i = 0; i < groupArray.length(); i++) {
            JSONObject groupJson = JsonUtils.getJSONObject(groupArray, i, null);
            if (groupJson != null) {
                NetworkGroup networkGroup = new NetworkGroup(groupJson, adUnitConfigs, this.format, sdkCore);
                this.groups.add(networkGroup);
                // Only the first primary group is kept; for groups [A, B(primary), C(primary)], B
                // becomes the primary group.
                if (defaultNetwork == null && networkGroup.isPrimary()) {
                    defaultNetwork = networkGroup;
                }
            }
        }
        this.primaryGroup = defaultNetwork;
    }

    @Nullable
    private NetworkGroup getFirstGroup() {
        // The list is empty when the JSON had no group array or none of its entries were objects.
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
        // The cast throws ClassCastException if the argument is not a WaterfallInfo.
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
        // Joins the display name, the id and the format label, with fixed text between them.
        return StringDecoder.StringDecoder.decode("") + this.displayName + StringDecoder.StringDecoder.decode("") + StringDecoder.StringDecoder.decode("") + this.id + StringDecoder.StringDecoder.decode("") + getFormatLabel();
    }

    public int compareByDisplayName(WaterfallInfo WaterfallInfo) {
        // Display names default to empty strings and are never null, but a null argument throws
        // NullPointerException.
        return this.displayName.compareToIgnoreCase(WaterfallInfo.displayName);
    }
}
