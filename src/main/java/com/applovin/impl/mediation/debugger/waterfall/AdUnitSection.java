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

    public AdUnitSection(JSONObject jSONObject, MaxAdFormat maxAdFormat, AdUnitConfig adUnitConfig, SdkCore sdkCore) {
        JSONObject jSONObject2 = JsonUtils.getJSONObject(jSONObject, StringDecoder.StringDecoder.decode(""), null);
        NetworkDetails networkDetails = null;
        if (jSONObject2 != null) {
            networkDetails = new NetworkDetails(jSONObject2, sdkCore);
        }
        this.networkDetails = networkDetails;
        String string = JsonUtils.getString(jSONObject, StringDecoder.StringDecoder.decode(""), "");
        this.adUnitDetails = new AdUnitDetails(string, JsonUtils.getString(jSONObject, StringDecoder.StringDecoder.decode(""), ""), jSONObject2 != null, adUnitConfig);
        JSONArray jSONArray = JsonUtils.getJSONArray(jSONObject, StringDecoder.StringDecoder.decode(""), new JSONArray());
        this.networkDetailsList = new ArrayList(jSONArray.length());
        for (int i = 0; i < jSONArray.length(); i++) {
            JSONObject jSONObject3 = JsonUtils.getJSONObject(jSONArray, i, null);
            if (jSONObject3 != null) {
                this.networkDetailsList.add(new NetworkDetails(jSONObject3, sdkCore));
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
