/*
 * Builds and sends one bid request for a unit and passes the result to a BidListennning. Callers
 * set the ad type, times, count, bid flag and listener through setters before startRequest, which
 * reads those fields while building the request. A requesting flag rejects overlapping calls;
 * every failure path inside the method and both bid callbacks clear it again. On success the
 * response is stored, an event is reported and the listener is called, while each failure goes
 * through notifyFailed.
 */
package com.mbridge.msdk.mbbid.common.request;

import static strings.StringDecoder.decode;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;
import com.mbridge.msdk.foundation.same.net.DownloadCallback;
import com.mbridge.msdk.foundation.same.net.helper.HostManager;
import com.mbridge.msdk.foundation.same.net.params.BaseRequest;
import com.mbridge.msdk.foundation.same.net.params.NetRequest;
import com.mbridge.msdk.foundation.same.sign.SignHelper;
import com.mbridge.msdk.foundation.tools.SameMD5;
import com.mbridge.msdk.foundation.tools.DeviceUtils;
import com.mbridge.msdk.foundation.tools.SysInfo;
import com.mbridge.msdk.mbbid.common.BidResponsedEx;
import com.mbridge.msdk.mbbid.common.bidrequest.BidCallback;
import com.mbridge.msdk.mbbid.common.bidrequest.BidRequestParams;
import com.mbridge.msdk.mbbid.common.report.ReportSender;
import com.mbridge.msdk.mbbid.out.BidListennning;

import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * Sends a bid request for a unit and passes the result to the listener.
 */
public final class BidRequest {
    private String unitId;
    private String placementId;

    private String bidToken;
    private Context context;

    private int adType;
    private BidListennning listener;
    private BidResponsedEx bidResponse;
    private long startTime, endTime;
    private int count;
    private boolean bidFlag;


    public BidRequest(String placementId, String unitId, String bidToken) {
        this.placementId = placementId;
        this.unitId = unitId;
        this.bidToken = bidToken;
        // The context is captured once, at construction, and every later request uses this same
        // value.
        context = AppInfoCache.getInstance().getContext();
    }

    /**
     * True from the start of startRequest until a callback or a failure path resets it; a second
     * call in the meantime fails at once and leaves the first request alone.
     */
    private boolean requesting = false;

    public final void setAdType(int adType) {
        this.adType = adType;
    }


    public final void setEndTime(long endTime) {
        this.endTime = endTime;
    }


    /**
     * 开始请求
     */

    public final void startRequest(final boolean flag) {
        // The flag argument is used only for ad types other than 296, 297 and 298, where it
        // selects one of two constant values.
        try {
            if (requesting) {
                notifyFailed(decode(""));
                return;
            }
            requesting = true;
            if (context == null) {
                notifyFailed(decode(""));
            }
            //封装rquest
            BaseRequest r = new BidRequestParams(context);
            NetRequest request = new NetRequest();
            String appId = AppInfoCache.getInstance().getAppId();
            request.put(decode(""), appId);

            // The sign value is the MD5 of the app ID followed directly by the device ID; for
            // example, app ID "123" and device ID "abc" hash the string "123abc".
            String key = appId + AppInfoCache.getInstance().getDeviceId();
            String sign = SameMD5.getMD5(key);
            request.put(decode(""), sign);

            request.put(decode(""), unitId);
            // The placement is added only when it is non-empty, so a null or empty placement ID
            // leaves the key out.
            if (!TextUtils.isEmpty(placementId)) {
                request.put(decode(""), placementId);
            }
            request.put(decode(""), bidToken);

            request.put(NetRequest.KEY_SYS_INFO, SysInfo.getSysInfo(context, unitId));
            request.put(NetRequest.KEY_SIGN, SignHelper.sign(unitId, ""));
            request.put(decode(""), bidFlag ? decode("") : decode(""));
            request.put(decode(""), "" + DeviceUtils.getScreenHeight(context));
            // Ad types 296, 297 and 298 all need both times to be positive; a zero or negative
            // start or end time fails before any network call.
            if (adType == 296) {
                if (startTime <= 0 || endTime <= 0) {
                    requesting = false;
                    notifyFailed(decode(""));
                    return;
                }
                // The value puts the end time first, then a separator, then the start time.
                request.put(decode(""), endTime + decode("") + startTime);
                try {
                    // A class and a static one-String method are found by name and called with the
                    // unit ID. A non-String result is skipped, but any exception, such as a
                    // missing class, fails the whole request.
                    Class<?> cla = Class.forName(decode(""));
                    Method method = cla.getMethod(decode(""), String.class);
                    Object result = method.invoke(null, unitId);
                    if (result instanceof String) {
                        request.put(decode(""), method.invoke(null, unitId).toString());
                    }
                } catch (Exception e) {
                    requesting = false;
                    notifyFailed(decode(""));
                    return;
                }
            } else if (adType == 297) {
                if (startTime <= 0 || endTime <= 0) {
                    requesting = false;
                    notifyFailed(decode(""));
                    return;
                }
                request.put(decode(""), endTime + decode("") + startTime);
                // Only ad type 297 also sends the count set through setCount.
                request.put(decode(""), "" + count);
            } else if (adType == 298) {
                if (startTime <= 0 || endTime <= 0) {
                    requesting = false;
                    notifyFailed(decode(""));
                    return;
                }
                request.put(decode(""), endTime + decode("") + startTime);
            } else {
                request.put(decode(""), flag ? decode("") : decode(""));
            }

            // Each callback clears the requesting flag before notifying anyone, so a listener may
            // start a new request from inside its callback.
            DownloadCallback<JSONObject> callback = new BidCallback(placementId, unitId) {
                @Override
                public void onBidSuccess(final BidResponsedEx data) {
                    BidRequest.this.requesting = false;
                    BidRequest.this.bidResponse = data;
                    ReportSender
                            .reportEvent(BidRequest.this.context, BidRequest.this.unitId, data.getBidId());
                    BidListennning listenning = BidRequest.this.listener;
                    if (listenning != null) {
                        listenning.onSuccessed(data);
                    }
                }

                @Override
                public void onBidFailed(int code, String message) {
                    BidRequest.this.requesting = false;
                    ReportSender.reportBidEvent(BidRequest.this.context, BidRequest.this.unitId, message);

                    BidRequest.this.notifyFailed(message);
                }
            };
            callback.setUnitId(unitId);
            callback.setPlacementId(placementId);
            // The GET goes through the BidRequestParams instance to a URL built by HostManager,
            // and the response is routed to the BidCallback above.
            r.get(1, HostManager.getInstance().buildUrl(false, ""), request, callback);
        } catch (Throwable e) {
            // Any throwable while building or sending resets the flag and forwards the throwable's
            // message, which may be null.
            requesting = false;
            notifyFailed(e.getMessage());
        }
    }


    public final void setBidFlag(boolean bidFlag) {
        this.bidFlag = bidFlag;
    }

    /**
     * Sets the count.
     *
     * @param count the count to set
     */
    public final void setCount(int count) {
        this.count = count;
    }


    /**
     * Sets the start time.
     *
     * @param startTime the startTime to set
     */
    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final void setListener(BidListennning listener) {
        this.listener = listener;
    }

    /**
     * With no listener set, the failure is dropped silently.
     */
    private void notifyFailed(String message) {
        BidListennning listenning = listener;
        if (listenning != null) {
            listenning.onFailed(message);
        }
    }


}
