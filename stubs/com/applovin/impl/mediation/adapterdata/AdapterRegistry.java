// Stand-in for the AppLovin SDK's adapter registry under its readable name (the SDK is not served): hands on to mediation.d.c_2, which lists the installed adapters.
package com.applovin.impl.mediation.adapterdata;

import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.p_2;

import org.json.JSONArray;

public class AdapterRegistry {
    /** The installed adapters with their versions. */
    public static JSONArray getAdFormatType(SdkCore sdk) {
        return com.applovin.impl.mediation.d.c_2.a((p_2) sdk);
    }
}
