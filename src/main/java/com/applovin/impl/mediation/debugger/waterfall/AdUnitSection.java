/*
 * Builds one ad unit entry of a waterfall from JSON, all within the constructor. It reads an
 * optional single network object and wraps the unit's name, a second string and the given config
 * into AdUnitDetails. It also reads an array of network objects. Missing keys fall back to null,
 * empty strings or an empty array, so absent fields do not stop construction.
 */
package com.applovin.impl.mediation.debugger.waterfall;

import androidx.annotation.Nullable;

import com.applovin.impl.mediation.debugger.model.config.AdUnitConfig;
import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.mediation.MaxAdFormat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdUnitSection {

    private final AdUnitDetails adUnitDetails;

    private final NetworkDetails networkDetails;

    @Nullable
    private final List<NetworkDetails> networkDetailsList;

    public AdUnitSection(JSONObject json, MaxAdFormat maxAdFormat, AdUnitConfig adUnitConfig, SdkCore sdkCore) {
        // When the object is absent, networkDetails stays null; hasNetworkDetails reports this,
        // and the same presence flag is passed into AdUnitDetails.
        JSONObject networkJson = JsonUtils.getJSONObject(json, StringDecoder.StringDecoder.decode(""), null);
        NetworkDetails networkDetails = null;
        if (networkJson != null) {
            networkDetails = new NetworkDetails(networkJson, sdkCore);
        }
        this.networkDetails = networkDetails;
        String name = JsonUtils.getString(json, StringDecoder.StringDecoder.decode(""), "");
        this.adUnitDetails = new AdUnitDetails(name, JsonUtils.getString(json, StringDecoder.StringDecoder.decode(""), ""), networkJson != null, adUnitConfig);
        JSONArray networkArray = JsonUtils.getJSONArray(json, StringDecoder.StringDecoder.decode(""), new JSONArray());
        // The list is presized to the array length but can end up shorter, because entries that
        // are not JSON objects are skipped below.
        this.networkDetailsList = new ArrayList(networkArray.length());
        for (int i = 0; i < networkArray.length(); i++) {
            JSONObject networkEntry = JsonUtils.getJSONObject(networkArray, i, null);
            if (networkEntry != null) {
                this.networkDetailsList.add(new NetworkDetails(networkEntry, sdkCore));
            }
        }
    }

    public AdUnitDetails getAdUnitDetails() {
        return this.adUnitDetails;
    }

    @Nullable
    public NetworkDetails getNetworkDetails() {
        return this.networkDetails;
    }

    public boolean hasNetworkDetails() {
        return this.networkDetails != null;
    }

    public List<NetworkDetails> getNetworkDetailsList() {
        return this.networkDetailsList;
    }
}
