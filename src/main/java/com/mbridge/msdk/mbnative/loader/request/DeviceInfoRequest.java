/*
 * Adds device, app, display and locale parameters to an outgoing NetRequest. addExtraParams first
 * lets BaseRequest add its own extras, then appends the OS release, package name and version,
 * density, model, brand, advertising ID, orientation, language, time zone, user agent and screen
 * size as key-value pairs. It ends with the shared base, platform and optional parameter sets from
 * DeviceParams. Numeric values are turned into strings by concatenating with an empty string.
 */
package com.mbridge.msdk.mbnative.loader.request;

import android.content.Context;
import android.os.Build;

import com.mbridge.msdk.foundation.same.net.params.BaseRequest;
import com.mbridge.msdk.foundation.same.net.params.DeviceParams;
import com.mbridge.msdk.foundation.same.net.params.NetRequest;
import com.mbridge.msdk.foundation.tools.DeviceIdStore;
import com.mbridge.msdk.foundation.tools.DeviceUtils;

/**
 * Set extra parameters
 */
public final class DeviceInfoRequest extends BaseRequest {
    public DeviceInfoRequest(Context applicationContext) {
        // The context goes to BaseRequest, which exposes it as mContext for the DeviceUtils
        // lookups below.
        super(applicationContext);
    }

    public final void addExtraParams(String append, NetRequest request) {
        // Called first so the base class's parameters come before the ones added here.
        super.addExtraParams(append, request);
        request.add(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode(""));
        request.add(StringDecoder.StringDecoder.decode(""), Build.VERSION.RELEASE);
        request.add(StringDecoder.StringDecoder.decode(""), DeviceUtils.getPackageName(this.mContext));
        request.add(StringDecoder.StringDecoder.decode(""), DeviceUtils.getAppVersionName(this.mContext));
        // The int version code is turned into a string with "" + value, as are the density and
        // orientation below.
        request.add(StringDecoder.StringDecoder.decode(""), "" + DeviceUtils.getAppVersionCode(this.mContext));
        request.add(StringDecoder.StringDecoder.decode(""), "" + DeviceUtils.getDisplayDensity(this.mContext));
        request.add(StringDecoder.StringDecoder.decode(""), DeviceUtils.getModel());
        request.add(StringDecoder.StringDecoder.decode(""), DeviceUtils.getBrand());
        request.add(StringDecoder.StringDecoder.decode(""), "");
        request.add(StringDecoder.StringDecoder.decode(""), DeviceIdStore.getAdvertisingId());
        // Orientation is read once and reused, so the numeric value and its name always describe
        // the same reading.
        int orien = DeviceUtils.getOrientation(this.mContext);
        request.add(StringDecoder.StringDecoder.decode(""), "" + orien);
        request.add(StringDecoder.StringDecoder.decode(""), "" + DeviceUtils.getOrientationName(this.mContext, orien));
        request.add(StringDecoder.StringDecoder.decode(""), DeviceUtils.getLanguage(this.mContext));
        request.add(StringDecoder.StringDecoder.decode(""), DeviceUtils.getTimeZone());
        request.add(StringDecoder.StringDecoder.decode(""), DeviceUtils.getUserAgent());
        request.add(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode(""));
        // Width and height are joined into a single value with a decoded separator string between
        // them.
        request.add(StringDecoder.StringDecoder.decode(""), DeviceUtils.getScreenWidth(this.mContext) + StringDecoder.StringDecoder.decode("") + DeviceUtils.getScreenHeight(this.mContext));
        // The shared parameter sets are appended last, after all device-specific pairs.
        DeviceParams.addBaseParams(request, this.mContext);
        DeviceParams.addPlatformParams(request);
        DeviceParams.addOptionalParams(request);
    }
}
