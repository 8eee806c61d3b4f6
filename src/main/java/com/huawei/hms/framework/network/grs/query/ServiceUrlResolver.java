/*
 * Returns a service URL read from primary storage. When the URL is absent or its stored expiry has
 * passed, it merges a new report entry into backup storage and requests a fresh configuration. A
 * synchronous call waits and returns the newly parsed URL; an asynchronous call starts the request
 * and returns the stored value, which may be stale or empty.
 */
package com.huawei.hms.framework.network.grs.query;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.StringUtils;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.GrsMapParser;
import com.huawei.hms.framework.network.grs.cache.GrsCacheManager;
import com.huawei.hms.framework.network.grs.cache.GrsPreferences;
import com.huawei.hms.framework.network.grs.model.ReportData;
import com.huawei.hms.framework.network.grs.util.ExpireTimeUtils;

import org.json.JSONException;

import strings.StringDecoder;

public class ServiceUrlResolver {

    private final Context context;

    private final GrsBaseInfo baseInfo;

    private final GrsCacheManager configManager;

    public ServiceUrlResolver(Context context, GrsCacheManager configManager,
            GrsBaseInfo baseInfo) {
        this.context = context;
        this.baseInfo = baseInfo;
        this.configManager = configManager;
    }


    /**
     * Returns the cached url and requests a new one when it is missing or expired.
     *
     * @return String
     */

    public String resolveUrl(boolean isSyncReq) {
        // Stored content is parsed into a map and one entry is taken, giving an empty or null
        // result when nothing is stored.
        String resultUrl = GrsMapParser.parse(
                configManager.getPrimaryStorage().getString(
                        StringDecoder.decode(""), ""), StringDecoder.decode("")).get(StringDecoder.decode(""));
        Logger.i(StringDecoder.decode(""), StringDecoder.decode("") + resultUrl);
        String expireTime = configManager.getPrimaryStorage().getString(
                StringDecoder.decode(""), StringDecoder.decode(""));
        // `expire` stays 0 when the stored text is empty or fails the pattern. Parse failures,
        // such as a number too large for a `long`, are caught and also leave 0.
        long expire = 0L;
        if (!TextUtils.isEmpty(expireTime) && expireTime.matches(StringDecoder.decode(""))) {
            try {
                expire = Long.parseLong(expireTime);
            } catch (NumberFormatException e) {
                Logger.w(StringDecoder.decode(""),
                        StringDecoder.decode(""), e);
            }
        }
        // A refresh runs when no URL was found or `ExpireTimeUtils` reports the stored time as
        // expired.
        if (TextUtils.isEmpty(resultUrl) || ExpireTimeUtils.isExpired(expire)) {
            ReportData reportData = new ReportData(baseInfo, context);
            reportData.addUrl(StringDecoder.decode(""));
            // Backup storage may be absent; then no report is merged and null is passed on to the
            // request manager.
            GrsPreferences reportCache = configManager.getBackupStorage();
            if (reportCache != null) {
                String savedRecord = reportCache.getString(StringDecoder.decode(""), "");
                String finalContent = null;
                try {
                    // On `JSONException`, `finalContent` stays null and nothing is written, so the
                    // earlier record remains.
                    finalContent = GrsJsonMerger.mergeJson(savedRecord, reportData.toJson());
                } catch (JSONException e) {
                    Logger.w(StringDecoder.decode(""),
                            StringDecoder.decode(""), StringUtils.anonymizeMessage(e.getMessage()));
                }
                if (!TextUtils.isEmpty(finalContent)) {
                    reportCache.putString(StringDecoder.decode(""), finalContent);
                }
            }
            // synchronous request
            if (isSyncReq) {
                GrsResponse response = configManager.getRequestManager()
                        .queryGrs(reportData, StringDecoder.decode(""), reportCache);
                // A null response or empty content keeps the previously read URL as the result.
                if (response != null && !TextUtils.isEmpty(response.getContent())) {
                    resultUrl = GrsMapParser.parse(response.getContent(), StringDecoder.decode(""))
                            .get(StringDecoder.decode(""));
                }
                Logger.i(StringDecoder.decode(""), StringDecoder.decode("") + resultUrl);
            } else {
                Logger.i(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                // No callback is given, so the result of this request reaches callers only through
                // whatever the request manager stores.
                configManager.getRequestManager().queryAsync(reportData,
                        null, StringDecoder.decode(""), reportCache);
            }
        }
        return resultUrl;
    }
}
