/*
 * Builds the parameter set for a device-information request. It appends key/value pairs describing
 * the OS version, app name and version, screen, locale, time zone, device id, orientation,
 * network, hardware maker and model, and mobile network codes, then fixed values and the shared
 * parameter groups from DeviceParams.
 */
package com.mbridge.msdk.reward.request;

import android.content.Context;
import android.os.Build;

import com.mbridge.msdk.foundation.same.net.params.BaseRequest;
import com.mbridge.msdk.foundation.same.net.params.DeviceParams;
import com.mbridge.msdk.foundation.same.net.params.NetRequest;
import com.mbridge.msdk.foundation.tools.DeviceIdStore;
import com.mbridge.msdk.foundation.tools.DeviceUtils;

import strings.StringDecoder;

public final class DeviceInfoRequest extends BaseRequest {
    public DeviceInfoRequest(Context context) {
        super(context);
    }

    @Override
	public final void addExtraParams(String id, NetRequest netRequest) {
        // The base parameters go in first, so every pair below follows them in the request.
        super.addExtraParams(id, netRequest);
        netRequest.add(StringDecoder.decode(""), StringDecoder.decode(""));
        netRequest.add(StringDecoder.decode(""), Build.VERSION.RELEASE);
        netRequest.add(StringDecoder.decode(""), DeviceUtils.getAppName(this.mContext));
        netRequest.add(StringDecoder.decode(""), DeviceUtils.getAppVersionName(this.mContext));
        // Integer readings become strings by concatenation with an empty literal, since every
        // value passed to add here is a string.
        netRequest.add(StringDecoder.decode(""), "" + DeviceUtils.getScreenWidth(this.mContext));
        netRequest.add(StringDecoder.decode(""), "" + DeviceUtils.getScreenHeight(this.mContext));
        netRequest.add(StringDecoder.decode(""), DeviceUtils.getLanguage());
        netRequest.add(StringDecoder.decode(""), DeviceUtils.getTimeZone());
        netRequest.add(StringDecoder.decode(""), "");
        netRequest.add(StringDecoder.decode(""), DeviceIdStore.getDeviceId());
        // Orientation is read once and reused, so the orientation value and the screen size
        // computed for it come from the same reading.
        int orientation = DeviceUtils.getOrientation(this.mContext);
        netRequest.add(StringDecoder.decode(""), "" + orientation);
        netRequest.add(StringDecoder.decode(""), "" + DeviceUtils.getScreenSize(this.mContext, orientation));
        netRequest.add(StringDecoder.decode(""), DeviceUtils.getNetworkType(this.mContext));
        netRequest.add(StringDecoder.decode(""), DeviceUtils.getManufacturer());
        netRequest.add(StringDecoder.decode(""), DeviceUtils.getModel());
        netRequest.add(StringDecoder.decode(""), StringDecoder.decode(""));
        // The country and network codes are sent as one value, joined by a fixed separator.
        netRequest.add(StringDecoder.decode(""), DeviceUtils.getMcc(this.mContext) + StringDecoder.decode("") + DeviceUtils.getMnc(this.mContext));
        netRequest.add(StringDecoder.decode(""), StringDecoder.decode(""));
        DeviceParams.addBaseParams(netRequest, this.mContext);
        DeviceParams.addPlatformParams(netRequest);
        DeviceParams.addPackageParams(netRequest);
        DeviceParams.addOptionalParams(netRequest);
    }
}
