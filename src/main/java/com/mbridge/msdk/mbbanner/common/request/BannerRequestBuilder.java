/*
 * Builds the NetRequest parameter set for a banner ad request in one static call. It adds the app
 * id, the placement id, a hash of app and device ids, unit info from SysInfo, stored unit data,
 * close ids, ad type, size type and refresh delay from params. Two entries are added only when
 * params carries them: an optional placement id and the extra info. params must be non-null,
 * because several of its getters are read directly.
 */
package com.mbridge.msdk.mbbanner.common.request;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.foundation.same.net.helper.HeaderUtils;
import com.mbridge.msdk.foundation.same.net.params.NetRequest;
import com.mbridge.msdk.foundation.same.store.UnitValueStore;
import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;
import com.mbridge.msdk.foundation.tools.SameMD5;
import com.mbridge.msdk.foundation.tools.SysInfo;
import com.mbridge.msdk.mbbanner.common.util.BannerUtils;

import strings.StringDecoder;

public class BannerRequestBuilder {
    private static final String EMPTY = "";

    public static NetRequest buildRequest(boolean incremental, Context context, String placementId, String unitId, int adType, BannerRequestParams params) {
        String appId = AppInfoCache.getInstance().getAppId();
        // MD5 of the app id concatenated directly with the device id, with no separator.
        String md5 = SameMD5.getMD5(AppInfoCache.getInstance().getAppId() + AppInfoCache.getInstance().getDeviceId());
        String extraString = SysInfo.getUnitInfo(context, placementId);
        String jsonString = UnitValueStore.get(placementId, StringDecoder.decode(""));
        String closeIds = BannerUtils.getCloseIds(placementId);
        NetRequest request = new NetRequest();
        HeaderUtils.putHeader(request, StringDecoder.decode(""), appId);
        HeaderUtils.putHeader(request, StringDecoder.decode(""), placementId);
        // The placement id from params goes under its own key, in addition to the placementId
        // argument, and only when it is non-empty.
        if (!android.text.TextUtils.isEmpty(params.getPlacementId())) {
            HeaderUtils.putHeader(request, MBridgeConstans.PLACEMENT_ID, params.getPlacementId());
        }
        HeaderUtils.putHeader(request, StringDecoder.decode(""), md5);
        HeaderUtils.putHeader(request, StringDecoder.decode(""), StringDecoder.decode(""));
        HeaderUtils.putHeader(request, StringDecoder.decode(""), StringDecoder.decode(""));
        HeaderUtils.putHeader(request, NetRequest.KEY_UNIT_INFO, extraString);
        HeaderUtils.putHeader(request, StringDecoder.decode(""), StringDecoder.decode(""));
        HeaderUtils.putHeader(request, NetRequest.KEY_UNIT_ID, unitId);
        HeaderUtils.putHeader(request, StringDecoder.decode(""), StringDecoder.decode(""));
        // Numeric values are added as their decimal strings, for example a refresh delay of 30000
        // becomes "30000".
        HeaderUtils.putHeader(request, StringDecoder.decode(""), "" + adType);
        HeaderUtils.putHeader(request, NetRequest.KEY_UNIT_DATA, jsonString);
        HeaderUtils.putHeader(request, StringDecoder.decode(""), closeIds);
        HeaderUtils.putHeader(request, StringDecoder.decode(""), "" + params.getSizeType());
        HeaderUtils.putHeader(request, StringDecoder.decode(""), "" + params.getRefreshDelay());
        // Extra info is added only when non-empty; BannerLoadManager clears it after each load, so
        // it reaches only the request made right after it is set.
        if (!TextUtils.isEmpty(params.getExtraInfo())) {
            HeaderUtils.putHeader(request, StringDecoder.decode(""), "" + params.getExtraInfo());
        }
        return request;
    }
}
