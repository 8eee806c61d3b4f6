// Stand-in for the AppLovin SDK's HTML ad under its short names (the SDK is not served): a served ad whose HTML is shown in a web view.
package com.applovin.impl.sdk.ad;

import com.applovin.impl.sdk.p_2;
import com.applovin.impl.sdk.utils.JsonUtils;

import org.json.JSONObject;

public class a_2 extends e_2 {
    private final AdType source;

    public a_2(JSONObject adObject, JSONObject fullResponse, AdType source, p_2 sdk) {
        super(adObject, fullResponse, d_2.a(adObject), sdk);
        this.source = source;
    }

    /** Where the ad came from. */
    public AdType l() {
        return source;
    }

    /** The identifier that the mediated ad answering for this one carries. */
    public String N() {
        return JsonUtils.getString(adObject, "ad_id", "");
    }

    /** The ad's HTML. */
    public String b() {
        return JsonUtils.getString(adObject, "html", "");
    }

    /** The base URL the HTML loads against. */
    public String aw() {
        return JsonUtils.getString(adObject, "base_url", "/");
    }

    /** Seconds the ad's video waits before it starts; when above 0 it sets the ad's length. */
    public float getVideoStartDelaySeconds() {
        return (float) JsonUtils.getLong(adObject, "video_start_delay", 0);
    }
}
