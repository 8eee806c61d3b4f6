// Stand-in for the ad SDK's reward callback request (not served): a plain request to the URL it is given.
package com.mbridge.msdk.video.module.request;

import android.content.Context;

import com.mbridge.msdk.foundation.same.net.params.BaseRequest;

public class RewardRequest extends BaseRequest {
    public RewardRequest(Context context) {
        super(context);
    }
}
