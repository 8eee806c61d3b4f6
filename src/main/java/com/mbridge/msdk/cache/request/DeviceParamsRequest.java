/*
 * Adds device, app and network details to an outgoing request for a unit, on top of what
 * BaseRequest adds. addExtraParams first lets the superclass add its parameters, then appends
 * key/value pairs read from DeviceUtils and DeviceIdStore through the stored context. It finishes
 * with DeviceParams.addPackageParams.
 */
package com.mbridge.msdk.cache.request;

import android.content.Context;
import android.os.Build;

import com.mbridge.msdk.foundation.same.net.params.BaseRequest;
import com.mbridge.msdk.foundation.same.net.params.DeviceParams;
import com.mbridge.msdk.foundation.same.net.params.NetRequest;
import com.mbridge.msdk.foundation.tools.DeviceIdStore;
import com.mbridge.msdk.foundation.tools.DeviceUtils;

import strings.StringDecoder;

public final class DeviceParamsRequest extends BaseRequest {
    public DeviceParamsRequest(Context context) {
        super(context);
    }

    @Override
    public final void addExtraParams(String unitId, NetRequest request) {
        // Runs first so the superclass's parameters are added before the device ones.
        super.addExtraParams(unitId, request);
        request.add(StringDecoder.decode(""), StringDecoder.decode(""));
        request.add(StringDecoder.decode(""), Build.VERSION.RELEASE);
        request.add(StringDecoder.decode(""), DeviceUtils.getLanguage(this.mContext));
        request.add(StringDecoder.decode(""), DeviceUtils.getAppVersionName(this.mContext));
        // Numeric results are turned into strings by concatenating them with an empty string,
        // because request.add is given string values here.
        request.add(StringDecoder.decode(""), DeviceUtils.getAppVersionCode(this.mContext) + "");
        request.add(StringDecoder.decode(""), DeviceUtils.getOrientation(this.mContext) + "");
        request.add(StringDecoder.decode(""), DeviceUtils.getModel());
        request.add(StringDecoder.decode(""), DeviceUtils.getBrand());
        request.add(StringDecoder.decode(""), DeviceIdStore.getDeviceId());
        request.add(StringDecoder.decode(""), DeviceIdStore.getAdvertisingId());
        // The network type is read once and reused for the name lookup, so both entries describe
        // the same reading.
        int o = DeviceUtils.getNetworkType(this.mContext);
        request.add(StringDecoder.decode(""), o + "");
        request.add(StringDecoder.decode(""), DeviceUtils.getNetworkTypeName(this.mContext, o));
        request.add(StringDecoder.decode(""), DeviceUtils.getPackageName(this.mContext));
        request.add(StringDecoder.decode(""), DeviceUtils.getTimeZone());
        request.add(StringDecoder.decode(""), DeviceUtils.getUserAgent());
        request.add(StringDecoder.decode(""), StringDecoder.decode(""));
        // Width and height go into a single value, joined by the decoded separator.
        request.add(StringDecoder.decode(""), DeviceUtils.getScreenWidth(this.mContext) + StringDecoder.decode("") + DeviceUtils.getScreenHeight(this.mContext));
        DeviceParams.addPackageParams(request);
    }
}
