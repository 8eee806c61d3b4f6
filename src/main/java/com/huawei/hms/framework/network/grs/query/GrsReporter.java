/*
 * Builds one analytics event from a batch of GRS responses and hands it to the shared report
 * executor. reportResults picks a primary response (the first with code 200 or 304, otherwise the
 * last one), removes it from the list and merges its entry into a ReportBaseData along with the
 * overall time. Every response left in the list becomes a JSON object appended to the caller's
 * timeArray, which is then stored as one string field. buildReportEntry turns a single GrsResponse
 * into an ordered key/value map, taking error fields from its exception when one was recorded and
 * response codes otherwise.
 */
package com.huawei.hms.framework.network.grs.query;

import android.content.Context;

import com.huawei.hms.framework.common.ExceptionCode;
import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.StringUtils;
import com.huawei.hms.framework.common.hianalytics.HianalyticsBaseData;
import com.huawei.hms.framework.common.hianalytics.HianalyticsHelper;
import com.huawei.hms.framework.common.hianalytics.LinkedHashMapPack;
import com.huawei.hms.framework.network.grs.model.ReportBaseData;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import strings.StringDecoder;

/**
 * GRS reporter
 *
 */
public class GrsReporter {
    /**
     * use HianalyticsHelper report.
     *
     * @param results ArrayList<GrsResponse> request results.
     * @param time request entire time.
     * @param timeArray array that receives the remaining results.
     * @param context appContext
     */
    public static void reportResults(final ArrayList<GrsResponse> results, final long time, final JSONArray timeArray,
        final Context context) {
        // Nothing is submitted when the context is null, the list is null or empty, or the helper
        // reports that sending is not enabled for this context.
        if (context != null && results != null && results.size() > 0
            && HianalyticsHelper.getInstance().isEnableReportNoSeed(context)) {
            // The work runs asynchronously, so the caller's results list and timeArray are read
            // and changed on the executor thread after reportResults has returned.
            HianalyticsHelper.getInstance().getReportExecutor().submit(new Runnable() {
                @Override
                public void run() {
                    HianalyticsBaseData baseData = new ReportBaseData();
                    baseData.put(StringDecoder.decode(""), time);
                    boolean found = false;
                    // Put the first response with code 200 or 304 into the base data.
                    Iterator<GrsResponse> iter = results.iterator();
                    while (iter.hasNext()) {
                        GrsResponse result = iter.next();
                        if (result.isSuccess() || result.isNotModified()) {
                            baseData.put(buildReportEntry(result));
                            // Removing the chosen response keeps it out of the array built below;
                            // iter.remove is used because removing through the list while
                            // iterating it would throw ConcurrentModificationException.
                            iter.remove();
                            found = true;
                            break;
                        }
                    }

                    // Otherwise use the last result.
                    if (!found && results.size() > 0) {
                        // Example: with three failed responses A, B and C, C becomes the primary
                        // entry and A and B go into the array.
                        GrsResponse result = results.get(results.size() - 1);
                        baseData.put(buildReportEntry(result));
                        results.remove(result);
                    }

                    // The remaining results go into the array.
                    if (results.size() > 0) {
                        for (GrsResponse result : results) {
                            JSONObject retryDataJson = new JSONObject(GrsReporter.buildReportEntry(result));
                            timeArray.put(retryDataJson);
                        }
                    }

                    // timeArray may already hold entries supplied by the caller, so this field can
                    // be added even when no responses remained here.
                    if (timeArray.length() > 0) {
                        String otherData = timeArray.toString();
                        baseData.put(StringDecoder.decode(""), otherData);
                    }
                    Logger.d(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""), new JSONObject(baseData.get()));
                    HianalyticsHelper.getInstance().onEvent(baseData.get(), StringDecoder.decode(""));
                }
            });
        }
    }

    private static LinkedHashMap<String, String> buildReportEntry(GrsResponse result) {
        LinkedHashMapPack linkedPacker = new LinkedHashMapPack();
        Exception exception = result.getException();
        // An exception means no HTTP response was read, so an error code derived from the
        // exception, its simple class name and an anonymized message are reported instead of
        // response codes.
        if (exception != null) {
            long errorCode = ExceptionCode.getErrorCodeFromException(exception);
            linkedPacker.put(StringDecoder.decode(""), errorCode);
            String errorName = exception.getClass().getSimpleName();
            linkedPacker.put(StringDecoder.decode(""), errorName);
            String errorDetail = StringUtils.anonymizeMessage(exception.getMessage());
            linkedPacker.put(StringDecoder.decode(""), errorDetail);
        } else {
            long httpCode = result.getResponseCode();
            linkedPacker.put(StringDecoder.decode(""), httpCode);
            long retCode = result.getErrorCode();
            linkedPacker.put(StringDecoder.decode(""), retCode);
        }

        String hostKey = StringDecoder.decode("");
        try {
            linkedPacker.put(hostKey, new URL(result.getUrl()).getHost());
        } catch (MalformedURLException e) {
            Logger.w(StringDecoder.decode(""), StringDecoder.decode(""), e);
        }

        long networkTime = result.getNetworkTime();
        linkedPacker.put(StringDecoder.decode(""), networkTime);
        long totalTime = result.getTotalTime();
        linkedPacker.put(StringDecoder.decode(""), totalTime);
        long responseTime = result.getResponseTime();
        linkedPacker.put(StringDecoder.decode(""), responseTime);
        return linkedPacker.getAll();
    }
}
