/*
 * Fills a banner ad request with device and environment values before it is sent. addExtraParams
 * first lets BaseRequest add its own parameters. It then adds constants, OS release, network type,
 * language, screen size, model, manufacturer, advertising ID, orientation, screen ratio, carrier,
 * kernel and ROM versions and resolution. Finally it appends the base, platform and optional
 * parameter groups from DeviceParams.
 */
package com.mbridge.msdk.mbbanner.common.params;

import static strings.StringDecoder.decode;

import android.content.Context;
import android.os.Build;

import com.mbridge.msdk.foundation.same.net.params.NetRequest;
import com.mbridge.msdk.foundation.same.net.params.BaseRequest;
import com.mbridge.msdk.foundation.same.net.params.DeviceParams;
import com.mbridge.msdk.foundation.tools.DeviceIdStore;
import com.mbridge.msdk.foundation.tools.DeviceUtils;

public final class BannerRequestParams extends BaseRequest {
    public BannerRequestParams(Context context) {
        super(context);
    }

    @Override
    public void addExtraParams(String mUnitId, NetRequest request) {
        super.addExtraParams(mUnitId, request);
        request.put(decode(""), decode(""));
        request.put(decode(""), Build.VERSION.RELEASE);
        request.put(decode(""), DeviceUtils.getNetworkType(mContext));
        request.put(decode(""), DeviceUtils.getLanguage(mContext));
        // Integer screen sizes are turned into strings by concatenating them with an empty string,
        // since every value put here is a string.
        request.put(decode(""), "" + DeviceUtils.getScreenWidth(mContext));
        request.put(decode(""), "" + DeviceUtils.getScreenHeight(mContext));
        request.put(decode(""), DeviceUtils.getModel());
        request.put(decode(""), DeviceUtils.getManufacturer());
        request.put(decode(""), "");
        request.put(decode(""), DeviceIdStore.getAdvertisingId());
        // Orientation is read once and reused, so the screen ratio is computed for the same
        // orientation that is reported.
        int orientation = DeviceUtils.getOrientation(mContext);
        request.put(decode(""), "" + orientation);
        request.put(decode(""), "" + DeviceUtils.getScreenRatio(mContext, orientation));
        request.put(decode(""), DeviceUtils.getCarrier(mContext));
        request.put(decode(""), DeviceUtils.getKernelVersion());
        request.put(decode(""), DeviceUtils.getRomVersion());
        request.put(decode(""), decode(""));
        // Resolution width and height are joined into one value with a separator string between
        // them.
        request.put(decode(""), DeviceUtils.getResolutionWidth(mContext) + decode("") +
                DeviceUtils.getResolutionHeight(mContext));
        request.put(decode(""), decode(""));
        DeviceParams.addBaseParams(request, mContext);
        DeviceParams.addPlatformParams(request);
        DeviceParams.addOptionalParams(request);
    }
}
