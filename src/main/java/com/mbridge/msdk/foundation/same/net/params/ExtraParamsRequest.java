/*
 * Adds the SDK version code and, when non-empty, the version name to a request, then always runs
 * the base class's extra-parameter step.
 */
package com.mbridge.msdk.foundation.same.net.params;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.foundation.tools.SysInfo;
import com.mbridge.msdk.foundation.tools.Logger2;

public class ExtraParamsRequest extends BaseRequest {
    public ExtraParamsRequest(Context context) {
        super(context);
    }

    @Override
    public void addExtraParams(String str, NetRequest netRequest) {
        try {
            int sdkVersionCode = SysInfo.getSdkVersionCode();
            String sdkVersionName = SysInfo.getSdkVersionName();
            // A null request gets no version parameters but is still passed to the base class
            // below.
            if (netRequest != null) {
                netRequest.addParam(StringDecoder.StringDecoder.decode(""), String.valueOf(sdkVersionCode));
                if (!TextUtils.isEmpty(sdkVersionName)) {
                    netRequest.addParam(StringDecoder.StringDecoder.decode(""), sdkVersionName);
                }
            }
        } catch (Exception e) {
            // Failures are only logged as warnings, and the finally block still runs the base
            // step.
            Logger2.logWarn(StringDecoder.StringDecoder.decode(""), e.getMessage());
        } finally {
            super.addExtraParams(str, netRequest);
        }
    }
}
