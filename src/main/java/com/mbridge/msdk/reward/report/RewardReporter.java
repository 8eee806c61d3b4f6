/*
 * Builds analytics report strings for reward ad campaigns and their status events, then either
 * queues them with ReportManager in batch mode or posts them at once to the analytics host. The
 * report methods other than reportCachedData append decoded keys and separators around device
 * info, the unit id, request ids, campaign ids and an optional template value into a StringBuffer.
 * Posting goes through sendReport or sendUnitReport, which add the signed setting value to the
 * request params and, on failure, store the payload as a CampaignRecord on a pooled thread.
 * reportCachedData instead reads stored rows through CampaignDbAdapter and posts them once, with
 * no record stored on failure. A static lastRequestId stops reportCampaigns from sending the same
 * batch twice in a row.
 */
package com.mbridge.msdk.reward.report;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;
import com.mbridge.msdk.foundation.db.CampaignDao;
import com.mbridge.msdk.foundation.db.CampaignDbAdapter;
import com.mbridge.msdk.foundation.db.DatabaseManager;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.CampaignIdFormatter;
import com.mbridge.msdk.foundation.entity.CampaignRecord;
import com.mbridge.msdk.foundation.same.GlobalConfig;
import com.mbridge.msdk.foundation.same.net.helper.HostManager;
import com.mbridge.msdk.foundation.same.net.params.NetRequest;
import com.mbridge.msdk.foundation.same.report.ReportManager;
import com.mbridge.msdk.foundation.same.report.ReportUtils;
import com.mbridge.msdk.foundation.same.report.request.ReportRequest;
import com.mbridge.msdk.foundation.same.report.request.ReportCallback;
import com.mbridge.msdk.foundation.same.thread.ThreadPools;
import com.mbridge.msdk.foundation.tools.DeviceUtils;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.foundation.tools.SysInfo;
import com.mbridge.msdk.videocommon.setting.SettingsCache;

import java.util.List;

import strings.StringDecoder;

/**
 * Every member is static, so no instance is ever needed, and the one piece of mutable state,
 * lastRequestId, is shared by all callers in the process.
 */
public class RewardReporter {
    static final String TAG = "com.mbridge.msdk.reward.b.a";
    /**
     * Request id of the last batch that reportCampaigns accepted; only that method reads or writes
     * it. It starts empty, so the first batch always passes the duplicate check, and only
     * consecutive repeats are dropped: for batch ids A, A, B, A the second A is skipped, B is sent
     * and the last A is sent again.
     */
    private static String lastRequestId = "";

    /**
     * Posts a payload with the general params built from data and context, with no unit id. It
     * does nothing when context is null or data is empty. Exceptions from building or posting are
     * caught and logged here, so callers never see them.
     */
    private static void sendReport(final Context context, final String data) {
        if (context != null && !TextUtils.isEmpty(data)) {
            try {
                ReportRequest reportRequest = new ReportRequest(context);
                NetRequest params = ReportUtils.createParams(data, context);
                String settingValue = SettingsCache.getInstance().getSettings().getSign();
                // Adds the sign from the cached settings under a decoded key; sendUnitReport and
                // reportCachedData repeat this same step before posting.
                params.put(StringDecoder.decode(""), settingValue);
                // The outcome of the post is seen only through this callback; nothing is returned
                // to the caller.
                reportRequest.post(0, HostManager.getInstance().analyticsHost, params, new ReportCallback() {
                    @Override
                    public final void onFailed(final String message) {
                        // store the failed report in the database
                        ThreadPools.getFixedExecutor().execute(new Runnable() {
                            @Override
                            public final void run() {
                                // The record keeps the original payload, the failure time in epoch
                                // milliseconds, status 0, a decoded key and the host the post went
                                // to. The database insert runs on the fixed executor instead of
                                // directly inside the callback.
                                CampaignRecord campaignRecord = new CampaignRecord();
                                campaignRecord.setData(data);
                                campaignRecord.setTime(System.currentTimeMillis());
                                campaignRecord.setStatus(0);
                                campaignRecord.setKey(StringDecoder.decode(""));
                                campaignRecord.setUrl(HostManager.getInstance().analyticsHost);
                                CampaignDao.getInstance(DatabaseManager.getInstance(context)).insert(campaignRecord);
                                // The failure message is logged only after the insert; if the
                                // insert throws, the run ends before this line is reached.
                                Logger2.d(TAG, message);
                            }
                        });
                    }

                    @Override
                    public final void onSuccess(String response) {
                        Logger2.d(TAG, response);
                    }
                });
            } catch (Exception e) {
                // Errors raised before the post, such as while building params, land here and are
                // only logged, so no CampaignRecord is written for them.
                e.printStackTrace();
                Logger2.d(TAG, e.getMessage());
            }
        }
    }

    /**
     * Sends data already stored in the database for one unit. It runs six queries, each with its
     * own decoded selector, formats each result with the matching CampaignIdFormatter method and
     * posts the joined text with unit params. Nothing happens when context is null, unitId is
     * empty, the adapter is null or the table has no rows.
     */
    public static void reportCachedData(Context context, String unitId) {
        if (context != null) {
            try {
                StringBuilder sb = new StringBuilder();
                CampaignDbAdapter adapter = CampaignDbAdapter.getInstance(DatabaseManager.getInstance(context));
                // The count check avoids running all six queries when the table is empty.
                if (!TextUtils.isEmpty(unitId) && adapter != null && adapter.getCount() > 0) {
                    List<CampaignIdFormatter> listRows = adapter.query(StringDecoder.decode(""));
                    List<CampaignIdFormatter> idRows = adapter.query(StringDecoder.decode(""));
                    List<CampaignIdFormatter> entryRows = adapter.query(StringDecoder.decode(""));
                    List<CampaignIdFormatter> itemRows = adapter.query(StringDecoder.decode(""));
                    List<CampaignIdFormatter> recordRows = adapter.query(StringDecoder.decode(""));
                    List<CampaignIdFormatter> valueRows = adapter.query(StringDecoder.decode(""));
                    // Formatting follows a different order from the queries above; the appends
                    // below fix the payload order as ids, list, entries, items, records, values.
                    String idsText = CampaignIdFormatter.formatIds(idRows);
                    String listText = CampaignIdFormatter.formatList(listRows);
                    String entriesText = CampaignIdFormatter.formatEntries(entryRows);
                    String itemsText = CampaignIdFormatter.formatItems(itemRows);
                    String recordsText = CampaignIdFormatter.formatRecords(recordRows);
                    String valuesText = CampaignIdFormatter.formatValues(valueRows);
                    // Empty pieces are skipped so they add nothing; if only items and values have
                    // text, the payload is just itemsText followed by valuesText.
                    if (!TextUtils.isEmpty(idsText)) {
                        sb.append(idsText);
                    }
                    if (!TextUtils.isEmpty(listText)) {
                        sb.append(listText);
                    }
                    if (!TextUtils.isEmpty(entriesText)) {
                        sb.append(entriesText);
                    }
                    if (!TextUtils.isEmpty(itemsText)) {
                        sb.append(itemsText);
                    }
                    if (!TextUtils.isEmpty(recordsText)) {
                        sb.append(recordsText);
                    }
                    if (!TextUtils.isEmpty(valuesText)) {
                        sb.append(valuesText);
                    }
                    // When every piece is empty nothing is posted.
                    if (!TextUtils.isEmpty(sb.toString())) {
                        String data = sb.toString();
                        if (!TextUtils.isEmpty(data) && !TextUtils.isEmpty(unitId)) {
                            try {
                                ReportRequest reportRequest = new ReportRequest(context);
                                NetRequest params = ReportUtils.createUnitParams(data, context, unitId);
                                String settingValue = SettingsCache.getInstance().getSettings().getSign();
                                params.put(StringDecoder.decode(""), settingValue);
                                // A failed post here is only logged; unlike sendReport and
                                // sendUnitReport, no CampaignRecord is written.
                                reportRequest.post(0, HostManager.getInstance().analyticsHost, params, new ReportCallback() {
                                    @Override
                                    public final void onFailed(String message) {
                                        Logger2.d(TAG, message);
                                    }

                                    @Override
                                    public final void onSuccess(String response) {
                                        Logger2.d(TAG, response);
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                                Logger2.d(TAG, e.getMessage());
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // The outer catch only prints the stack trace, with no log line.
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds one payload for a list of campaigns loaded for a unit at a given time. It needs a
     * non-null context and list and a non-empty unitId. An empty list skips the duplicate check
     * and builds the header, but everything from the campaign part to the send sits inside the
     * later size check, so nothing is reported for it.
     */
    public static void reportCampaigns(Context context, List<CampaignEx> list, String unitId, long time) {
        // The log line runs before any check, so it appears even when nothing is reported.
        Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + time);
        if (context != null && list != null) {
            try {
                if (!TextUtils.isEmpty(unitId)) {
                    if (list.size() > 0) {
                        // a batch with the same request id is reported only once
                        String requestId = list.get(0).getRequestId();
                        if (!TextUtils.isEmpty(lastRequestId) && requestId.equals(lastRequestId)) {
                            return;
                        }
                        // The id is recorded before the payload is built, so if building throws
                        // later the batch still counts as reported and a second call with the same
                        // id returns early.
                        lastRequestId = requestId;
                    }
                    // Header fields are decoded keys around the device info, the unit id and the
                    // time, in that order.
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append(StringDecoder.decode(""));
                    stringBuffer.append(StringDecoder.decode(""));
                    stringBuffer.append(StringDecoder.decode(""));
                    stringBuffer.append(StringDecoder.decode(""));
                    stringBuffer.append(DeviceUtils.getDeviceInfo(context));
                    stringBuffer.append(StringDecoder.decode(""));
                    stringBuffer.append(StringDecoder.decode(""));
                    stringBuffer.append(unitId);
                    stringBuffer.append(StringDecoder.decode(""));
                    stringBuffer.append(StringDecoder.decode(""));
                    stringBuffer.append(time);
                    stringBuffer.append(StringDecoder.decode(""));
                    if (list.size() > 0) {
                        stringBuffer.append(StringDecoder.decode(""));
                        StringBuilder sb = new StringBuilder(StringDecoder.decode(""));
                        // Each id is appended to stringBuffer with a decoded literal after it,
                        // while sb collects each campaign's rtins type in parallel. The last
                        // element then gets one of two decoded markers chosen by its own
                        // isBidCampaign, so for three campaigns the id part reads id1, literal,
                        // id2, literal, id3, literal, marker, and the marker reflects only the
                        // last campaign.
                        for (int i = 0; i < list.size(); i++) {
                            CampaignEx campaignEx = list.get(i);
                            if (i < list.size() - 1) {
                                stringBuffer.append(campaignEx.getId());
                                stringBuffer.append(StringDecoder.decode(""));
                                sb.append(campaignEx.getRtinsType());
                                sb.append(StringDecoder.decode(""));
                            } else {
                                stringBuffer.append(campaignEx.getId());
                                stringBuffer.append(StringDecoder.decode(""));
                                sb.append(campaignEx.getRtinsType());
                                sb.append(StringDecoder.decode(""));
                                if (campaignEx.isBidCampaign()) {
                                    stringBuffer.append(StringDecoder.decode(""));
                                } else {
                                    stringBuffer.append(StringDecoder.decode(""));
                                }
                            }
                        }
                        // All rtins types are appended as one block after the ids and the bid
                        // marker.
                        stringBuffer.append(sb);
                        CampaignEx firstCampaign = list.get(0);
                        // The request id and template value come from the first campaign only, and
                        // only when its reward template mode is set.
                        if (!(firstCampaign == null || firstCampaign.getRewardTemplateMode() == null)) {
                            stringBuffer.append(StringDecoder.decode(""));
                            stringBuffer.append(firstCampaign.getRequestId());
                            int templateValue = getTemplateValue(firstCampaign, firstCampaign.getRewardTemplateMode().e());
                            // -1 from getTemplateValue means no value, and then its key is left
                            // out as well.
                            if (templateValue != -1) {
                                stringBuffer.append(StringDecoder.decode(""));
                                stringBuffer.append(templateValue);
                            }
                        }
                        String requestIdNotices = "";
                        String adSpaceTypes = "";
                        // Joins the notices and the ad space types with a decoded separator
                        // between items but none after the last, so three campaigns give n1, sep,
                        // n2, sep, n3. A null value becomes the text "null" through string
                        // concatenation.
                        for (int i2 = 0; i2 < list.size(); i2++) {
                            requestIdNotices = requestIdNotices + list.get(i2).getRequestIdNotice();
                            adSpaceTypes = adSpaceTypes + list.get(i2).getAdSpaceT();
                            if (i2 < list.size() - 1) {
                                requestIdNotices = requestIdNotices + StringDecoder.decode("");
                                adSpaceTypes = adSpaceTypes + StringDecoder.decode("");
                            }
                        }
                        stringBuffer.append(StringDecoder.decode(""));
                        stringBuffer.append(requestIdNotices);
                        stringBuffer.append(StringDecoder.decode(""));
                        stringBuffer.append(adSpaceTypes);
                        // In batch mode the string is handed to ReportManager instead of being
                        // posted now.
                        if (ReportManager.getInstance().isBatchMode()) {
                            ReportManager.getInstance().addReport(stringBuffer.toString());
                        } else {
                            sendUnitReport(context, stringBuffer.toString(), unitId);
                        }
                    }
                }
            } catch (Exception e) {
                // Exceptions are swallowed; the stack trace is printed only when DEBUG is set.
                if (MBridgeConstans.DEBUG) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Works like sendReport but builds params with createUnitParams, so the unit id goes with the
     * request, and it also requires a non-empty unitId. A failed post is stored as a
     * CampaignRecord in the same way.
     */
    private static void sendUnitReport(final Context context, final String data, final String unitId) {
        if (context != null && !TextUtils.isEmpty(data) && !TextUtils.isEmpty(unitId)) {
            try {
                ReportRequest reportRequest = new ReportRequest(context);
                NetRequest params = ReportUtils.createUnitParams(data, context, unitId);
                String settingValue = SettingsCache.getInstance().getSettings().getSign();
                params.put(StringDecoder.decode(""), settingValue);
                reportRequest.post(0, HostManager.getInstance().analyticsHost, params, new ReportCallback() {
                    @Override
                    public final void onFailed(final String message) {
                        // store the failed report in the database
                        ThreadPools.getFixedExecutor().execute(new Runnable() {
                            @Override
                            public final void run() {
                                // The record holds the payload and host but not the unit id passed
                                // to this method.
                                CampaignRecord campaignRecord = new CampaignRecord();
                                campaignRecord.setData(data);
                                campaignRecord.setTime(System.currentTimeMillis());
                                campaignRecord.setStatus(0);
                                campaignRecord.setKey(StringDecoder.decode(""));
                                campaignRecord.setUrl(HostManager.getInstance().analyticsHost);
                                CampaignDao.getInstance(DatabaseManager.getInstance(context)).insert(campaignRecord);
                                Logger2.d(TAG, message);
                            }
                        });
                    }

                    @Override
                    public final void onSuccess(String response) {
                        Logger2.d(TAG, response);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                Logger2.d(TAG, e.getMessage());
            }
        }
    }

    /**
     * Builds a status event for one key. It needs a non-null context and non-empty unitId and key;
     * campaignEx may be null and is used only for the template value. Fields follow a fixed order:
     * enabled state, device info, key, the cached value for that key, extraInfo and extraData when
     * set, the flag marker, the request id and notice when given, the unit id and the template
     * value. It is queued in batch mode or sent through sendReport without unit params.
     */
    public static void reportStatus(CampaignEx campaignEx, Context context, String unitId, String key, boolean flag, String requestId, String requestIdNotice) {
        try {
            if (context != null && !TextUtils.isEmpty(unitId) && !TextUtils.isEmpty(key)) {
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(StringDecoder.decode(""));
                try {
                    // The enabled state has its own try, so an exception there drops only this
                    // field and the rest of the report is still built.
                    stringBuffer.append(StringDecoder.decode("") + String.valueOf(SysInfo.isEnabled(context)) + StringDecoder.decode(""));
                } catch (Exception unused) {
                }
                stringBuffer.append(StringDecoder.decode("") + DeviceUtils.getDeviceInfo(context) + StringDecoder.decode(""));
                stringBuffer.append(StringDecoder.decode("") + key + StringDecoder.decode(""));
                if (!TextUtils.isEmpty(key)) {
                    // A missing cache entry becomes an empty string, so the value field is present
                    // for every report.
                    String cachedValue = AppInfoCache.cache.get(key);
                    if (cachedValue == null) {
                        cachedValue = "";
                    }
                    stringBuffer.append(StringDecoder.decode("") + cachedValue + StringDecoder.decode(""));
                }
                // extraInfo and extraData are left out, key included, when empty, so the payload
                // may lack either field.
                if (!TextUtils.isEmpty(GlobalConfig.extraInfo)) {
                    stringBuffer.append(StringDecoder.decode("") + GlobalConfig.extraInfo + StringDecoder.decode(""));
                }
                if (!TextUtils.isEmpty(GlobalConfig.extraData)) {
                    stringBuffer.append(StringDecoder.decode("") + GlobalConfig.extraData + StringDecoder.decode(""));
                }
                // The flag picks one of two decoded literals; one is appended in both cases.
                if (flag) {
                    stringBuffer.append(StringDecoder.decode(""));
                } else {
                    stringBuffer.append(StringDecoder.decode(""));
                }
                if (!TextUtils.isEmpty(requestId)) {
                    stringBuffer.append(StringDecoder.decode(""));
                    stringBuffer.append(requestId);
                    stringBuffer.append(StringDecoder.decode(""));
                }
                if (!TextUtils.isEmpty(requestIdNotice)) {
                    stringBuffer.append(StringDecoder.decode(""));
                    stringBuffer.append(requestIdNotice);
                    stringBuffer.append(StringDecoder.decode(""));
                }
                // The unit id has no closing literal after it; the template value, if any, follows
                // directly.
                stringBuffer.append(StringDecoder.decode("") + unitId);
                // The template lookup has its own try, so a failure here only omits the value.
                if (!(campaignEx == null || campaignEx.getRewardTemplateMode() == null)) {
                    try {
                        int templateValue = getTemplateValue(campaignEx, campaignEx.getRewardTemplateMode().e());
                        if (templateValue != -1) {
                            stringBuffer.append(StringDecoder.decode(""));
                            stringBuffer.append(templateValue);
                        }
                    } catch (Exception unused2) {
                    }
                }
                if (ReportManager.getInstance().isBatchMode()) {
                    ReportManager.getInstance().addReport(stringBuffer.toString());
                } else {
                    sendReport(context, stringBuffer.toString());
                }
            }
        } catch (Throwable th) {
            // Catching Throwable means even errors are swallowed and the caller continues.
            th.printStackTrace();
        }
    }

    /**
     * Returns the template value parsed by SysInfo.parseTemplateValue, or -1 when the campaign is
     * null or parsing throws, since i is still at its initial -1 then. Callers treat any -1,
     * including one returned by the parser, as no value.
     */
    private static int getTemplateValue(CampaignEx campaignEx, String templateUrl) {
        int i = -1;
        if (campaignEx == null) {
            return -1;
        }
        try {
            // the campaign's own template url takes precedence
            if (!TextUtils.isEmpty(campaignEx.getMof_template_url())) {
                i = SysInfo.parseTemplateValue(campaignEx.getMof_template_url());
            } else {
                // templateUrl is what callers pass from getRewardTemplateMode().e(); it is used
                // only when the campaign has no template url of its own.
                i = SysInfo.parseTemplateValue(templateUrl);
            }
        } catch (Exception e) {
            // Only the message is logged and the result stays -1.
            Logger2.d(TAG, e.getMessage());
        }
        return i;
    }

    /**
     * Reports a single campaign for a unit. Unlike reportCampaigns it has no lastRequestId check,
     * so repeats are sent each time. It needs a non-null context and campaign and a non-empty
     * unitId, and it is queued in batch mode or sent with unit params through sendUnitReport.
     */
    public static void reportCampaign(final Context context, final CampaignEx campaignEx, final String unitId) {
        try {
            if (context != null && campaignEx != null && !TextUtils.isEmpty(unitId)) {
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(StringDecoder.decode(""));
                stringBuffer.append(StringDecoder.decode("") + campaignEx.getId() + StringDecoder.decode(""));
                stringBuffer.append(StringDecoder.decode("") + DeviceUtils.getDeviceInfo(context) + StringDecoder.decode(""));
                stringBuffer.append(StringDecoder.decode("") + unitId + StringDecoder.decode(""));
                // The rtins type is included only when SysInfo.hasRtinsType accepts the campaign,
                // whereas reportCampaigns appends every campaign's type.
                if (SysInfo.hasRtinsType(campaignEx)) {
                    stringBuffer.append(StringDecoder.decode(""));
                    stringBuffer.append(campaignEx.getRtinsType());
                    stringBuffer.append(StringDecoder.decode(""));
                }
                if (campaignEx.isBidCampaign()) {
                    stringBuffer.append(StringDecoder.decode(""));
                } else {
                    stringBuffer.append(StringDecoder.decode(""));
                }
                // The request id, notice and ad space type are appended without checks, so a null
                // becomes "null"; the ad space type has no closing literal.
                stringBuffer.append(StringDecoder.decode("") + campaignEx.getRequestId() + StringDecoder.decode(""));
                stringBuffer.append(StringDecoder.decode("") + campaignEx.getRequestIdNotice() + StringDecoder.decode(""));
                stringBuffer.append(StringDecoder.decode("") + campaignEx.getAdSpaceT());
                if (campaignEx.getRewardTemplateMode() != null) {
                    try {
                        int templateValue = getTemplateValue(campaignEx, campaignEx.getRewardTemplateMode().e());
                        if (templateValue != -1) {
                            stringBuffer.append(StringDecoder.decode(""));
                            stringBuffer.append(templateValue);
                        }
                    } catch (Exception unused) {
                    }
                }
                if (ReportManager.getInstance().isBatchMode()) {
                    ReportManager.getInstance().addReport(stringBuffer.toString());
                } else {
                    sendUnitReport(context, stringBuffer.toString(), unitId);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Same fields and order as reportStatus, plus the campaign's ad space type at the very end
     * when campaignEx is not null. The template lookup here has no inner try, so an exception from
     * it reaches the outer catch and the whole report is dropped.
     */
    public static void reportStatusWithAdSpace(CampaignEx campaignEx, Context context, String unitId, String key, boolean flag, String requestId, String requestIdNotice) {
        try {
            if (context != null && !TextUtils.isEmpty(unitId) && !TextUtils.isEmpty(key)) {
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(StringDecoder.decode(""));
                try {
                    stringBuffer.append(StringDecoder.decode("") + String.valueOf(SysInfo.isEnabled(context)) + StringDecoder.decode(""));
                } catch (Exception unused) {
                }
                stringBuffer.append(StringDecoder.decode("") + DeviceUtils.getDeviceInfo(context) + StringDecoder.decode(""));
                stringBuffer.append(StringDecoder.decode("") + key + StringDecoder.decode(""));
                if (!TextUtils.isEmpty(key)) {
                    String cachedValue = AppInfoCache.cache.get(key);
                    if (cachedValue == null) {
                        cachedValue = "";
                    }
                    stringBuffer.append(StringDecoder.decode("") + cachedValue + StringDecoder.decode(""));
                }
                if (!TextUtils.isEmpty(GlobalConfig.extraInfo)) {
                    stringBuffer.append(StringDecoder.decode("") + GlobalConfig.extraInfo + StringDecoder.decode(""));
                }
                if (!TextUtils.isEmpty(GlobalConfig.extraData)) {
                    stringBuffer.append(StringDecoder.decode("") + GlobalConfig.extraData + StringDecoder.decode(""));
                }
                if (flag) {
                    stringBuffer.append(StringDecoder.decode(""));
                } else {
                    stringBuffer.append(StringDecoder.decode(""));
                }
                if (!TextUtils.isEmpty(requestId)) {
                    stringBuffer.append(StringDecoder.decode(""));
                    stringBuffer.append(requestId);
                    stringBuffer.append(StringDecoder.decode(""));
                }
                if (!TextUtils.isEmpty(requestIdNotice)) {
                    stringBuffer.append(StringDecoder.decode(""));
                    stringBuffer.append(requestIdNotice);
                    stringBuffer.append(StringDecoder.decode(""));
                }
                stringBuffer.append(StringDecoder.decode("") + unitId);
                if (!(campaignEx == null || campaignEx.getRewardTemplateMode() == null)) {
                    int templateValue = getTemplateValue(campaignEx, campaignEx.getRewardTemplateMode().e());
                    if (templateValue != -1) {
                        stringBuffer.append(StringDecoder.decode(""));
                        stringBuffer.append(templateValue);
                    }
                }
                // The ad space field follows the template value, so it is the last field in the
                // payload.
                if (campaignEx != null) {
                    stringBuffer.append(StringDecoder.decode(""));
                    stringBuffer.append(campaignEx.getAdSpaceT());
                }
                if (ReportManager.getInstance().isBatchMode()) {
                    ReportManager.getInstance().addReport(stringBuffer.toString());
                } else {
                    sendReport(context, stringBuffer.toString());
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Like reportStatus, but it has no enabled-state field, adds the time before the unit id, and
     * takes the request id and notice from the campaign when the arguments are empty.
     */
    public static void reportTimedStatus(CampaignEx campaignEx, Context context, String unitId, String key, boolean flag, String requestId, String requestIdNotice, long time) {
        try {
            if (context != null && !TextUtils.isEmpty(unitId) && !TextUtils.isEmpty(key)) {
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(StringDecoder.decode(""));
                stringBuffer.append(StringDecoder.decode("") + DeviceUtils.getDeviceInfo(context) + StringDecoder.decode(""));
                stringBuffer.append(StringDecoder.decode("") + key + StringDecoder.decode(""));
                if (!TextUtils.isEmpty(key)) {
                    String cachedValue = AppInfoCache.cache.get(key);
                    if (cachedValue == null) {
                        cachedValue = "";
                    }
                    stringBuffer.append(StringDecoder.decode("") + cachedValue + StringDecoder.decode(""));
                }
                if (!TextUtils.isEmpty(GlobalConfig.extraInfo)) {
                    stringBuffer.append(StringDecoder.decode("") + GlobalConfig.extraInfo + StringDecoder.decode(""));
                }
                if (!TextUtils.isEmpty(GlobalConfig.extraData)) {
                    stringBuffer.append(StringDecoder.decode("") + GlobalConfig.extraData + StringDecoder.decode(""));
                }
                if (flag) {
                    stringBuffer.append(StringDecoder.decode(""));
                } else {
                    stringBuffer.append(StringDecoder.decode(""));
                }
                // fall back to the campaign's own ids when none are given
                if (!TextUtils.isEmpty(requestId)) {
                    stringBuffer.append(StringDecoder.decode(""));
                    stringBuffer.append(requestId);
                    stringBuffer.append(StringDecoder.decode(""));
                } else if (!(campaignEx == null || TextUtils.isEmpty(campaignEx.getRequestId()))) {
                    stringBuffer.append(StringDecoder.decode(""));
                    stringBuffer.append(campaignEx.getRequestId());
                    stringBuffer.append(StringDecoder.decode(""));
                }
                if (!TextUtils.isEmpty(requestIdNotice)) {
                    stringBuffer.append(StringDecoder.decode(""));
                    stringBuffer.append(requestIdNotice);
                    stringBuffer.append(StringDecoder.decode(""));
                } else if (!(campaignEx == null || TextUtils.isEmpty(campaignEx.getRequestIdNotice()))) {
                    stringBuffer.append(StringDecoder.decode(""));
                    stringBuffer.append(campaignEx.getRequestIdNotice());
                    stringBuffer.append(StringDecoder.decode(""));
                }
                // The time is appended as a raw number right before the unit id field.
                stringBuffer.append(StringDecoder.decode(""));
                stringBuffer.append(time);
                stringBuffer.append(StringDecoder.decode("") + unitId);
                if (!(campaignEx == null || campaignEx.getRewardTemplateMode() == null)) {
                    try {
                        int templateValue = getTemplateValue(campaignEx, campaignEx.getRewardTemplateMode().e());
                        if (templateValue != -1) {
                            stringBuffer.append(StringDecoder.decode(""));
                            stringBuffer.append(templateValue);
                        }
                    } catch (Exception unused) {
                    }
                }
                if (ReportManager.getInstance().isBatchMode()) {
                    ReportManager.getInstance().addReport(stringBuffer.toString());
                } else {
                    sendReport(context, stringBuffer.toString());
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
