/*
 * Collects URLs for one request context and serializes them into a JSON object that holds a single
 * array. When no URL was added, toJson falls back to the keys StrategyManager reports as processed
 * for this package name and base info, so a report can be built either way.
 */
package com.huawei.hms.framework.network.grs.model;

import android.content.Context;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.parser.StrategyManager;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

public class ReportData {

    /**
     * A HashSet, so adding the same URL twice keeps one entry, and iteration order need not match
     * insertion order.
     */
    private final Set<String> urls = new HashSet<String>();

    private final GrsBaseInfo grsBaseInfo;

    private final Context context;

    public ReportData(GrsBaseInfo grsBaseInfo, Context context) {
        this.grsBaseInfo = grsBaseInfo;
        this.context = context;
    }

    public Context getContext() {
        return this.context;
    }

    public void addUrl(String url) {
        urls.add(url);
    }

    public GrsBaseInfo getBaseInfo() {
        return this.grsBaseInfo;
    }

    public String toJson() {

        // Added URLs take precedence. The strategy keys are used only when the set is empty.
        if (urls.size() == 0) {

            return buildFromProcessedKeys();
        } else {

            return buildFromUrls();
        }
    }

    private String buildFromProcessedKeys() {

        Set<String> processedKeys = StrategyManager
                .getInstance(this.context.getPackageName(), this.grsBaseInfo).getProcessedKeys();

        // An empty string, not an empty JSON object, signals that there is nothing to report.
        if (processedKeys.isEmpty()) {
            return "";
        }

        JSONObject json = new JSONObject();

        JSONArray jsonArray = new JSONArray();

        for (String key : processedKeys) {
            jsonArray.put(key);
        }
        try {
            json.put(StringDecoder.decode(""), jsonArray);
        } catch (JSONException ex) {
            return "";
        }

        Logger.i(StringDecoder.decode(""),
                StringDecoder.decode(""), json.toString());

        return json.toString();
    }

    private String buildFromUrls() {
        Logger.v(StringDecoder.decode(""), StringDecoder.decode(""));

        JSONObject json = new JSONObject();

        JSONArray jsonArray = new JSONArray();

        for (String url : this.urls) {
            jsonArray.put(url);
        }
        try {
            json.put(StringDecoder.decode(""), jsonArray);
        } catch (JSONException ex) {
            return "";
        }

        Logger.v(StringDecoder.decode(""),
                StringDecoder.decode(""), json.toString());

        return json.toString();
    }

    public Set<String> getUrls() {
        return urls;
    }
}
