// Stand-in for the ad SDK's interstitial request (not served): a plain request to the URL it is given.
package com.mbridge.msdk.interstitial.request;

import android.content.Context;

import com.mbridge.msdk.foundation.same.net.params.BaseRequest;

public class InterstitialRequest extends BaseRequest {
    public InterstitialRequest(Context context) {
        super(context);
    }
}
