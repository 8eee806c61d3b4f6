/*
 * Builds and delivers analytics reports for native ads. reportCampaignList summarises a returned
 * campaign list: the first campaign's id, the network type, the unit id, and bid, rtins and
 * request-id details of the first campaign. reportUnitEvent wraps the caller's data string with
 * the network type, the unit id, a cached per-unit value and the channel ids. Both methods queue
 * the string with ReportManager when batch reporting is on, and otherwise post it to the analytics
 * host. When a post fails, the string is written to the database as a CampaignRecord with status
 * 0.
 */
package com.mbridge.msdk.mbnative.tracking;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;
import com.mbridge.msdk.foundation.db.CampaignDao;
import com.mbridge.msdk.foundation.db.DatabaseManager;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.CampaignRecord;
import com.mbridge.msdk.foundation.same.GlobalConfig;
import com.mbridge.msdk.foundation.same.net.helper.HostManager;
import com.mbridge.msdk.foundation.same.net.params.BaseRequest;
import com.mbridge.msdk.foundation.same.net.params.NetRequest;
import com.mbridge.msdk.foundation.same.report.ReportManager;
import com.mbridge.msdk.foundation.same.report.ReportUtils;
import com.mbridge.msdk.foundation.same.report.request.ReportCallback;
import com.mbridge.msdk.foundation.same.report.request.ReportRequest;
import com.mbridge.msdk.foundation.tools.DeviceUtils;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.foundation.tools.SysInfo;
import com.mbridge.msdk.out.Campaign;

import java.util.List;

import strings.StringDecoder;

public final class NativeReporter {
    /**
     * Does nothing unless a context, a non-empty list and a unit id are given; only the first
     * campaign is ever read, whatever the list length.
     */
    public static void reportCampaignList(Context context, List<Campaign> list, String unitId) {
        try {
            if (context != null && list != null && list.size() > 0 && !TextUtils.isEmpty(unitId)) {
                StringBuffer buffer = new StringBuffer();
                buffer.append(StringDecoder.decode(""));
                // This is always true after the guard, so the first campaign's id is always in the
                // report.
                if (list.size() > 0) {
                    buffer.append(StringDecoder.decode("") + list.get(0).getId() + StringDecoder.decode(""));
                }
                buffer.append(StringDecoder.decode("") + DeviceUtils.getNetworkType(context) + StringDecoder.decode(""));
                buffer.append(StringDecoder.decode("") + unitId + StringDecoder.decode(""));
                // The two branches append identical fields, so any non-empty list reports the same
                // data. Example: a list of three campaigns reports only list.get(0).
                if (list.size() > 1) {
                    // The cast requires the list to hold CampaignEx instances. A plain Campaign
                    // makes it throw, which the outer Throwable handler catches, so nothing is
                    // sent.
                    CampaignEx campaignEx = (CampaignEx) list.get(0);
                    // Bid campaigns add a fragment that carries the literal 1.
                    if (campaignEx.isBidCampaign()) {
                        buffer.append(StringDecoder.decode(""));
                        buffer.append(1);
                        buffer.append(StringDecoder.decode(""));
                    }
                    // The rtins type is added only for campaigns that SysInfo classifies as rtins.
                    if (SysInfo.isRtinsCampaign(campaignEx)) {
                        buffer.append(StringDecoder.decode(""));
                        buffer.append(campaignEx.getRtinsType());
                        buffer.append(StringDecoder.decode(""));
                    }
                    String requestId = campaignEx.getRequestId();
                    buffer.append(StringDecoder.decode("") + requestId + StringDecoder.decode(""));
                    String requestIdNotice = campaignEx.getRequestIdNotice();
                    // The notice request id ends the report, with no fragment after it.
                    buffer.append(StringDecoder.decode("") + requestIdNotice);
                } else if (list.size() == 1) {
                    CampaignEx campaignEx = (CampaignEx) list.get(0);
                    if (campaignEx.isBidCampaign()) {
                        buffer.append(StringDecoder.decode(""));
                        buffer.append(1);
                        buffer.append(StringDecoder.decode(""));
                    }
                    if (SysInfo.isRtinsCampaign(campaignEx)) {
                        buffer.append(StringDecoder.decode(""));
                        buffer.append(campaignEx.getRtinsType());
                        buffer.append(StringDecoder.decode(""));
                    }
                    String requestId = campaignEx.getRequestId();
                    buffer.append(StringDecoder.decode("") + requestId + StringDecoder.decode(""));
                    String requestIdNotice = campaignEx.getRequestIdNotice();
                    buffer.append(StringDecoder.decode("") + requestIdNotice);
                }
                // Batch mode queues the raw string. It skips both the unit parameters and the
                // database fallback below.
                if (ReportManager.getInstance().isBatchReportEnabled()) {
                    ReportManager.getInstance().addReport(buffer.toString());
                } else {
                    String data = buffer.toString();
                    // unitId has already passed the guard and data holds at least the first
                    // campaign's id, so this check does not filter anything out in practice.
                    if (!TextUtils.isEmpty(data) && !TextUtils.isEmpty(unitId)) {
                        try {
                            BaseRequest request = new ReportRequest(context);
                            NetRequest params = ReportUtils.buildUnitParams(data, context, unitId);
                            // data and context are captured by the callback, which runs after this
                            // method has returned.
                            request.post(0, HostManager.getInstance().analyticsHost, params, new ReportCallback() {
                                @Override
                                public void onFailed(String msg) {
                                    // keep the failed report so it can be sent again later
                                    CampaignRecord record = new CampaignRecord();
                                    // The stored record keeps the report string and the host, but
                                    // not the unit parameters that buildUnitParams added to this
                                    // post.
                                    record.setData(data);
                                    record.setTime(System.currentTimeMillis());
                                    record.setStatus(0);
                                    record.setType(StringDecoder.decode(""));
                                    record.setUrl(HostManager.getInstance().analyticsHost);
                                    // A failed post is also logged after the record is inserted; a
                                    // successful one is only logged.
                                    CampaignDao.getInstance(DatabaseManager.getInstance(context)).insert(record);
                                    Logger2.d(StringDecoder.decode(""), msg);
                                }

                                @Override
                                public void onSuccess(String msg) {
                                    Logger2.d(StringDecoder.decode(""), msg);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger2.d(StringDecoder.decode(""), e.getMessage());
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // Catching Throwable means even a failed CampaignEx cast ends the call quietly after
            // printing the stack trace.
            e.printStackTrace();
        }
    }

    /**
     * Wraps a caller-supplied event string with context fields, and flag adds one extra decoded
     * fragment. Unlike reportCampaignList, a direct post uses ReportUtils.buildParams, which is
     * not passed the unit id.
     */
    public static void reportUnitEvent(Context context, String data, String unitId, boolean flag) {
        try {
            if (context != null && !TextUtils.isEmpty(data) && !TextUtils.isEmpty(unitId)) {
                StringBuffer buffer = new StringBuffer();
                buffer.append(StringDecoder.decode(""));
                buffer.append(StringDecoder.decode("") + DeviceUtils.getNetworkType(context) + StringDecoder.decode(""));
                buffer.append(StringDecoder.decode("") + unitId + StringDecoder.decode(""));
                // This always passes after the guard, so the cache is always consulted; a missing
                // entry is written as an empty string rather than the text null.
                if (!TextUtils.isEmpty(unitId)) {
                    String cached = AppInfoCache.cache.get(unitId);
                    buffer.append(new StringBuilder().append(StringDecoder.decode("")).append(cached == null ? "" : cached)
                            .append(StringDecoder.decode("")).toString());
                }
                // The channel and sub-channel ids from GlobalConfig are included only when they
                // are set.
                if (!TextUtils.isEmpty(GlobalConfig.channelId)) {
                    buffer.append(StringDecoder.decode("") + GlobalConfig.channelId + StringDecoder.decode(""));
                }
                if (!TextUtils.isEmpty(GlobalConfig.subChannelId)) {
                    buffer.append(StringDecoder.decode("") + GlobalConfig.subChannelId + StringDecoder.decode(""));
                }
                if (flag) {
                    buffer.append(StringDecoder.decode(""));
                }
                // The caller's data comes last, after every context field.
                buffer.append(StringDecoder.decode("") + data);
                if (ReportManager.getInstance().isBatchReportEnabled()) {
                    ReportManager.getInstance().addReport(buffer.toString());
                } else {
                    String report = buffer.toString();
                    // This always passes, because the buffer already contains the non-empty data.
                    if (!TextUtils.isEmpty(report)) {
                        try {
                            BaseRequest request = new ReportRequest(context);
                            NetRequest params = ReportUtils.buildParams(report, context);
                            request.post(0, HostManager.getInstance().analyticsHost, params, new ReportCallback() {
                                @Override
                                public void onFailed(String msg) {
                                    // keep the failed report so it can be sent again later
                                    CampaignRecord record = new CampaignRecord();
                                    // On failure the full wrapped string is saved with the current
                                    // time, status 0, a decoded type and the analytics host,
                                    // matching reportCampaignList.
                                    record.setData(report);
                                    record.setTime(System.currentTimeMillis());
                                    record.setStatus(0);
                                    record.setType(StringDecoder.decode(""));
                                    record.setUrl(HostManager.getInstance().analyticsHost);
                                    CampaignDao.getInstance(DatabaseManager.getInstance(context)).insert(record);
                                    Logger2.d(StringDecoder.decode(""), msg);
                                }

                                @Override
                                public void onSuccess(String msg) {
                                    Logger2.d(StringDecoder.decode(""), msg);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger2.d(StringDecoder.decode(""), e.getMessage());
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // Any throwable while building the string is printed and swallowed, so the caller
            // never sees an exception.
            e.printStackTrace();
        }
    }
}
