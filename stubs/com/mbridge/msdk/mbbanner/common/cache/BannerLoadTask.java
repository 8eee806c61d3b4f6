// Stand-in for the ad SDK's banner load task (not served): asks the ad host HostManager holds for the unit, then reports the end.
package com.mbridge.msdk.mbbanner.common.cache;

import android.content.Context;

import com.mbridge.msdk.foundation.same.net.helper.HostManager;
import com.mbridge.msdk.foundation.same.net.listener.StringResponseListener;
import com.mbridge.msdk.foundation.same.net.params.BaseRequest;
import com.mbridge.msdk.foundation.same.net.params.NetRequest;
import com.mbridge.msdk.mbbanner.common.listener.BannerLoadDoneListener;
import com.mbridge.msdk.mbbanner.common.listener.BannerLoadListener;
import com.mbridge.msdk.mbbanner.common.request.BannerRequestParams;
import com.mbridge.msdk.mbbanner.common.request.BannerUnitInfo;
import com.mbridge.msdk.mbbanner.common.util.BannerCacheHelper;

public class BannerLoadTask {
    private final Context context;
    private final BannerUnitInfo unitInfo;
    private final BannerLoadListener listener;
    private final BannerCacheHelper helper;

    public BannerLoadTask(Context context, BannerUnitInfo unitInfo, BannerLoadListener listener, BannerCacheHelper helper) {
        this.context = context;
        this.unitInfo = unitInfo;
        this.listener = listener;
        this.helper = helper;
    }

    public void start(String placementId, final String unitId, BannerRequestParams params, final BannerLoadDoneListener done) {
        NetRequest request = new NetRequest();
        request.add(NetRequest.KEY_UNIT_ID, unitId);
        request.add("placement_id", placementId);
        request.add("extra", params.getExtraInfo());
        new BaseRequest(context).get(0, HostManager.getInstance().apiUrl, request, new StringResponseListener() {
            @Override
            public void onSuccess(String response) {
                helper.notifyLoadSuccess(listener, unitId, response);
                done.onDone(unitId);
            }

            @Override
            public void onFailure(String message) {
                helper.notifyLoadFailed(listener, message, unitId);
                done.onDone(unitId);
            }
        });
    }
}
