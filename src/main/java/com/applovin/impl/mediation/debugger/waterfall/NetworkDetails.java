/*
 * Reads a name and an optional value from one JSON object. A missing name becomes an empty string,
 * while a missing value stays null, so callers must check getValue before use.
 */
package com.applovin.impl.mediation.debugger.waterfall;

import androidx.annotation.Nullable;

import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.utils.JsonUtils;

import org.json.JSONObject;

public class NetworkDetails {

    private final String name;

    @Nullable
    private final String value;

    public NetworkDetails(JSONObject json, SdkCore sdkCore) {
        this.name = JsonUtils.getString(json, StringDecoder.StringDecoder.decode(""), "");
        this.value = JsonUtils.getString(json, StringDecoder.StringDecoder.decode(""), null);
    }

    public String getName() {
        return this.name;
    }

    @Nullable
    public String getValue() {
        return this.value;
    }
}
