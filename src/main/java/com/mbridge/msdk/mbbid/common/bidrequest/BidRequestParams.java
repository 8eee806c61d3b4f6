/*
 * Fills in the parameters of a bid request in place. It first lets the base class add its extras,
 * then appends app and device details: OS release, language, package name, app version code,
 * model, brand, device id, network type and its name, user agent, time zone, CPU ABI and screen
 * size. Last, it hands the request to four DeviceParams helpers in a fixed order. Nothing is
 * returned; the caller keeps using the mutated request.
 */
package com.mbridge.msdk.mbbid.common.bidrequest;

import android.content.Context;
import android.os.Build;

import com.mbridge.msdk.cache.CacheManager;
import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;
import com.mbridge.msdk.foundation.same.net.params.DeviceParams;
import com.mbridge.msdk.foundation.same.net.params.ExtraParamsRequest;
import com.mbridge.msdk.foundation.same.net.params.NetRequest;
import com.mbridge.msdk.foundation.tools.DeviceIdStore;
import com.mbridge.msdk.foundation.tools.DeviceUtils;

import strings.StringDecoder;

/**
* @Description: 设置请求参数
*/
public final class BidRequestParams extends ExtraParamsRequest {
    public BidRequestParams(Context context) {
        super(context);
    }
    
    @Override
    public final void addExtraParams(String str, NetRequest request) {
        super.addExtraParams(str, request);
        // Makes sure a settings object exists for the current app id before any parameter is
        // added, creating the defaults when none is cached.
        if (CacheManager.getInstance()
                .loadSetting(AppInfoCache.getInstance().getAppId()) == null) {
            CacheManager.getInstance().createDefaultSetting();
        }
        request.add(StringDecoder.decode(""), StringDecoder.decode(""));
        request.add(StringDecoder.decode(""), Build.VERSION.RELEASE);
        request.add(StringDecoder.decode(""), DeviceUtils.getLanguage(mContext));
        request.add(StringDecoder.decode(""), DeviceUtils.getPackageName(mContext));
        request.add(StringDecoder.decode(""), DeviceUtils.getAppVersionCode(mContext) + "");
        request.add(StringDecoder.decode(""), DeviceUtils.getModel());
        request.add(StringDecoder.decode(""), DeviceUtils.getBrand());
        // This parameter is always sent with an empty value.
        request.add(StringDecoder.decode(""), "");
        request.add(StringDecoder.decode(""), DeviceIdStore.getDeviceId());
        // The network type is read once and reused, so the numeric code and its name describe the
        // same reading.
        int networkType = DeviceUtils.getNetworkType(mContext);
        request.add(StringDecoder.decode(""), networkType + "");
        request.add(StringDecoder.decode(""), DeviceUtils.getNetworkTypeName(mContext, networkType) + "");
        request.add(StringDecoder.decode(""), DeviceUtils.getUserAgent(mContext));
        request.add(StringDecoder.decode(""), DeviceUtils.getTimeZone());
        request.add(StringDecoder.decode(""), DeviceUtils.getCpuAbi());
        request.add(StringDecoder.decode(""), StringDecoder.decode(""));
        // Width and height are joined into one value with a decoded separator between them.
        request.add(StringDecoder.decode(""), DeviceUtils.getScreenWidth(mContext) + StringDecoder.decode("") + DeviceUtils.getScreenHeight(mContext));

        // The groups added by DeviceParams come after every field above, so they follow them in
        // the request.
        DeviceParams.addBaseParams(request, mContext);

        DeviceParams.addPackageParams(request);

        DeviceParams.addPlatformParams(request);

        DeviceParams.addOptionalParams(request);
    }
}
