// Stand-in for the ad SDK's report sender (not served): posts each report to the analytics host HostManager holds.
package com.mbridge.msdk.foundation.same.report;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.foundation.entity.CampaignRecord;
import com.mbridge.msdk.foundation.same.net.helper.HostManager;
import com.mbridge.msdk.foundation.same.net.listener.StringResponseListener;
import com.mbridge.msdk.foundation.same.net.params.BaseRequest;
import com.mbridge.msdk.foundation.same.net.params.NetRequest;
import com.mbridge.msdk.foundation.tools.FileUtils;

import java.io.File;

public class ReportSender {
    private final Context context;
    private final int type;

    public ReportSender(Context context) {
        this(context, 0);
    }

    public ReportSender(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    private void post(NetRequest request, StringResponseListener listener) {
        String url = HostManager.getInstance().analyticsHost;
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        new BaseRequest(context).post(type, url, request, listener);
    }

    public void send(String key, String data, String unitId, StringResponseListener listener) {
        NetRequest request = new NetRequest();
        request.add("key", key);
        request.add("data", data);
        if (unitId != null) {
            request.add(NetRequest.KEY_UNIT_ID, unitId);
        }
        post(request, listener);
    }

    public void sendStatus(String key, String unitId, String requestId, String code, String message) {
        NetRequest request = new NetRequest();
        request.add("key", key);
        request.add(NetRequest.KEY_UNIT_ID, unitId);
        request.add("request_id", requestId);
        request.add("code", code);
        request.add("message", message);
        post(request, null);
    }

    public void reportSettingResult(int result, int protocol, String error, String url) {
        NetRequest request = new NetRequest();
        request.add("result", String.valueOf(result));
        request.add("protocol", String.valueOf(protocol));
        request.add("error", error);
        request.add("url", url);
        post(request, null);
    }

    public void sendEvent(CampaignRecord record, Boolean last) {
        NetRequest request = new NetRequest();
        request.add("key", record.getKey());
        request.add("type", record.getType());
        request.add("url", record.getUrl());
        request.add("data", record.getData());
        request.add("last", String.valueOf(last));
        post(request, null);
    }

    public void sendFile(String key, File file) {
        send(key, FileUtils.readFile(file), null, null);
    }

    public void sendReport(String key, File file) {
        sendFile(key, file);
    }

    /** Reports a finished render of a campaign for a unit. */
    public static void sendRenderReport(com.mbridge.msdk.foundation.entity.ReportData data, Context context, String unitId) {
        new ReportSender(context).sendStatus(data.getKey(), unitId, data.getRequestId(), String.valueOf(data.getType()), data.getCampaignId());
    }

    /** Reports a failed step of a campaign for a unit. */
    public static void sendErrorReport(com.mbridge.msdk.foundation.entity.ReportData data, Context context, String unitId) {
        new ReportSender(context).sendStatus(data.getKey(), unitId, data.getRequestId(), String.valueOf(data.getState()), data.getMessage());
    }

    public void report() {
        sendPending();
    }

    public void sendPending() {
        ReportManager.getInstance().flush(this);
    }
}
