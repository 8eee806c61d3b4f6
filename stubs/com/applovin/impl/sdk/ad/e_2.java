// Stand-in for the AppLovin SDK's served ad under its short names (the SDK is not served): AppLovinAdImpl2 with the short names.
package com.applovin.impl.sdk.ad;

import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.result.TaskResult;
import com.applovin.impl.sdk.utils.JsonUtils;

import org.json.JSONObject;

public class e_2 extends AppLovinAdImpl2 {
    private final d_2 zone;
    private volatile TaskResult rewardResult;

    public e_2(JSONObject adObject, JSONObject fullResponse, d_2 zone, SdkCore sdk) {
        super(adObject, fullResponse, zone, sdk);
        this.zone = zone;
    }

    @Override
    public d_2 getAdZone() {
        return zone;
    }

    /** Keeps the reward validation's result. */
    public void a(TaskResult result) {
        rewardResult = result;
    }

    /** The reward validation's outcome, once there is one. */
    public String N() {
        return rewardResult != null ? rewardResult.getName() : null;
    }

    /** Whether the reward validation's answer is ignored. */
    public boolean aG() {
        return JsonUtils.getBoolean(adObject, "ignore_reward_validation", false);
    }

    /** The video's URI. */
    public android.net.Uri aC() {
        return getVideoUri();
    }

    /** The closed captions' URI. */
    public android.net.Uri aD() {
        return getClosedCaptionUri();
    }

    /** Keeps the cached video's URI. */
    public void c(android.net.Uri uri) {
        setCachedVideoUri(uri);
    }

    /** Keeps the cached closed captions' URI. */
    public void d(android.net.Uri uri) {
        setCachedClosedCaptionUri(uri);
    }
}
