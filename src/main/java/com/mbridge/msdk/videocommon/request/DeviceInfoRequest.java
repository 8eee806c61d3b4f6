/*
 * Adds device and app details to every request built from it, after the base request's own
 * parameters. These include OS release, package name, app version name and code, orientation,
 * model, brand, a stored device id, network type and its name, language, time zone, user agent and
 * screen size. The minimal parameters from DeviceParams come last. SettingLoader sends both of its
 * settings calls through this class.
 */
package com.mbridge.msdk.videocommon.request;

import static strings.StringDecoder.decode;

import android.content.Context;
import android.os.Build;

import com.mbridge.msdk.foundation.same.net.params.BaseRequest;
import com.mbridge.msdk.foundation.same.net.params.DeviceParams;
import com.mbridge.msdk.foundation.same.net.params.NetRequest;
import com.mbridge.msdk.foundation.tools.DeviceIdStore;
import com.mbridge.msdk.foundation.tools.DeviceUtils;

public final class DeviceInfoRequest extends BaseRequest {
    public DeviceInfoRequest(Context context) {
        super(context);
    }

    /**
     * 添加扩展参数
     */
    @Override
    public final void addExtraParams(String url, NetRequest params) {
        // If any lookup throws, the remaining parameters are skipped but the error is swallowed,
        // so the request still goes out with those added before the failure.
        try {
            super.addExtraParams(url, params);
            params.add(decode(""), decode(""));
            params.add(decode(""), Build.VERSION.RELEASE);
            params.add(decode(""), DeviceUtils.getPackageName(this.mContext));
            params.add(decode(""), DeviceUtils.getAppVersionName(this.mContext));
            params.add(decode(""), "" + DeviceUtils.getAppVersionCode(this.mContext));
            params.add(decode(""), "" + DeviceUtils.getOrientation(this.mContext));
            params.add(decode(""), DeviceUtils.getModel());
            params.add(decode(""), DeviceUtils.getBrand());
            params.add(decode(""), DeviceIdStore.getDeviceId());
            // The type is read once and reused, so the name added next always matches the number
            // just sent.
            int networkType = DeviceUtils.getNetworkType(this.mContext);
            params.add(decode(""), "" + networkType);
            params.add(decode(""), "" + DeviceUtils.getNetworkTypeName(this.mContext, networkType));
            params.add(decode(""), DeviceUtils.getLanguage(this.mContext));
            params.add(decode(""), DeviceUtils.getTimeZone());
            params.add(decode(""), DeviceUtils.getUserAgent());
            params.add(decode(""), decode(""));
            // Width and height are joined by a decoded separator into a single value.
            String screenSize = DeviceUtils.getScreenWidth(this.mContext) + decode("") + DeviceUtils.getScreenHeight(this.mContext);
            params.add(decode(""), screenSize);
            DeviceParams.addMinimalParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
