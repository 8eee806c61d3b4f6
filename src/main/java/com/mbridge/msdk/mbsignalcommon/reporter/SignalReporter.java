/*
 * Serves a script bridge call that carries a method name and a JSON array of objects, and answers
 * the caller through a callback. One method name makes it join the array entries into a single
 * report string and post it to the analytics host. A second method name makes it read up to eleven
 * entries by position into a SignalEntity and insert that into the database. Every path ends in
 * sendResult, which wraps a result code and message in JSON, Base64-encodes it and hands it to
 * WindVaneBridge.
 */
package com.mbridge.msdk.mbsignalcommon.reporter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;
import com.mbridge.msdk.foundation.db.DatabaseManager;
import com.mbridge.msdk.foundation.db.SignalDao;
import com.mbridge.msdk.foundation.entity.SignalEntity;
import com.mbridge.msdk.foundation.same.report.request.ReportCallback;
import com.mbridge.msdk.foundation.same.net.helper.HostManager;
import com.mbridge.msdk.foundation.same.net.params.BaseRequest;
import com.mbridge.msdk.foundation.same.net.params.NetRequest;
import com.mbridge.msdk.foundation.same.report.ReportUtils;
import com.mbridge.msdk.foundation.same.report.request.ReportRequest;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneBridge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignalReporter {
    /**
     * Tag passed to every log call in this class.
     */
    static final String logTag = "";

    private String key = StringDecoder.StringDecoder.decode("");
    /**
     * Result codes written into the callback JSON: 0 once report finishes its work, 1 for a null
     * or empty array or a caught throwable.
     */
    int successCode = 0;
    int errorCode = 1;

    /**
     * Holder class: the JVM creates INSTANCE once, under its class-initialization lock, the first
     * time getInstance touches the holder.
     */
    private static final class SingletonHolder{
        private static SignalReporter INSTANCE = new SignalReporter();
    }

    public static SignalReporter getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public final void report(final Object jsCallback, String methodName, JSONArray jsonArray, int reserved) {
        try {
            // A null or empty array is rejected with the error code before any method name is
            // checked, so neither branch runs.
            if (jsonArray == null) {
                sendResult(errorCode, StringDecoder.StringDecoder.decode(""), jsCallback);
                return;
            }
            int length = jsonArray.length();
            if (length == 0) {
                sendResult(errorCode, StringDecoder.StringDecoder.decode(""), jsCallback);
                return;
            }
            // The method name is matched ignoring case; a name matching neither branch still falls
            // through to the success result.
            if (StringDecoder.StringDecoder.decode("").equalsIgnoreCase(methodName)) {
                // Joins all entries into one report string and posts it
                StringBuffer stringBuffer = new StringBuffer();
                // Stops one short of the end so the last entry is appended below without the
                // trailing separator; with three entries the separator appears twice. Entries that
                // are not JSON objects are skipped here.
                for (int index = 0; index < length - 1; index++) {
                    JSONObject item = jsonArray.optJSONObject(index);
                    if (item != null) {
                        stringBuffer.append(item.optString(StringDecoder.StringDecoder.decode("")));
                        stringBuffer.append(StringDecoder.StringDecoder.decode(""));
                        stringBuffer.append(item.opt(StringDecoder.StringDecoder.decode("")));
                        stringBuffer.append(StringDecoder.StringDecoder.decode(""));
                    }
                }
                JSONObject lastItem = jsonArray.optJSONObject(length - 1);
                if (lastItem != null) {
                    stringBuffer.append(lastItem.optString(StringDecoder.StringDecoder.decode("")));
                    stringBuffer.append(StringDecoder.StringDecoder.decode(""));
                    stringBuffer.append(lastItem.opt(StringDecoder.StringDecoder.decode("")));
                }
                String reportData = stringBuffer.toString();
                Context context = AppInfoCache.getInstance().getContext();
                // An empty joined string, or no cached context, means nothing is posted, yet the
                // caller still gets the success code.
                if (context != null && !TextUtils.isEmpty(reportData)) {
                    try {
                        BaseRequest request = new ReportRequest(context);
                        NetRequest params = ReportUtils.buildRequest(reportData, context);
                        // Both outcomes are ignored, and success is sent as soon as post returns,
                        // so the caller's result never reflects the network response.
                        request.post(0, HostManager.getInstance().analyticsHost, params, new ReportCallback() {
                            @Override
                            public void onSuccess(String result) {
                                // 上报成功，不处理业务逻辑
                            }

                            @Override
                            public void onFailed(String msg) {
                                // 此次上报失败，不处理
                            }
                        });
                    } catch (Exception e) {
                        Logger2.debug(logTag, e.getMessage());
                    }
                }
            } else if (StringDecoder.StringDecoder.decode("").equalsIgnoreCase(methodName)) {
                // Reads up to eleven entries by position and stores them in the database
                JSONObject item;
                // Each position keeps its own type and default: a missing or non-object entry
                // gives "" or -1. A present object lacking the key makes getString or getInt
                // throw, which the outer catch turns into an error result.
                String firstValue = length > 0 && (item = jsonArray.optJSONObject(0)) != null ? item.getString(StringDecoder.StringDecoder.decode("")) : "";
                int secondValue = length > 1 && (item = jsonArray.optJSONObject(1)) != null ? item.getInt(StringDecoder.StringDecoder.decode("")) : -1;
                int thirdValue = length > 2 && (item = jsonArray.optJSONObject(2)) != null ? item.getInt(StringDecoder.StringDecoder.decode("")) : -1;
                int fourthValue = length > 3 && (item = jsonArray.optJSONObject(3)) != null ? item.getInt(StringDecoder.StringDecoder.decode("")) : -1;
                int fifthValue = length > 4 && (item = jsonArray.optJSONObject(4)) != null ? item.getInt(StringDecoder.StringDecoder.decode("")) : -1;
                String sixthValue = length > 5 && (item = jsonArray.optJSONObject(5)) != null ? item.getString(StringDecoder.StringDecoder.decode("")) : "";
                String seventhValue = length > 6 && (item = jsonArray.optJSONObject(6)) != null ? item.getString(StringDecoder.StringDecoder.decode("")) : "";
                int eighthValue = length > 7 && (item = jsonArray.optJSONObject(7)) != null ? item.getInt(StringDecoder.StringDecoder.decode("")) : -1;
                String ninthValue = length > 8 && (item = jsonArray.optJSONObject(8)) != null ? item.getString(StringDecoder.StringDecoder.decode("")) : "";
                int tenthValue = length > 9 && (item = jsonArray.optJSONObject(9)) != null ? item.getInt(StringDecoder.StringDecoder.decode("")) : -1;
                String eleventhValue = "";
                if (length > 10 && (item = jsonArray.optJSONObject(10)) != null) {
                    eleventhValue = item.getString(StringDecoder.StringDecoder.decode(""));
                }
                // Insert failures are only logged here, so a failed or skipped insert still ends
                // in the success code.
                try {
                    Context context = AppInfoCache.getInstance().getContext();
                    if (context != null) {
                        SignalEntity capturedSignalEntity = new SignalEntity(firstValue, secondValue, thirdValue, fourthValue, fifthValue, sixthValue, seventhValue, eighthValue, ninthValue, tenthValue, eleventhValue);
                        SignalDao.getInstance(DatabaseManager.getInstance(context)).insert(capturedSignalEntity);
                    }
                } catch (Throwable th) {
                    Logger2.log(logTag, th.getMessage());
                }
            }
            // Reached after either branch, and for an unmatched method name.
            sendResult(successCode, StringDecoder.StringDecoder.decode(""), jsCallback);
        } catch (Throwable th) {
            String str2 = th.getMessage();
            Logger2.log(logTag, str2);
            sendResult(errorCode, StringDecoder.StringDecoder.decode("") + str2, jsCallback);
        }
    }

    /**
     * Catches every throwable itself, so the outer catch in report can call it with no risk of a
     * second exception escaping.
     */
    private void sendResult(int resultCode, String msg, Object obj) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringDecoder.StringDecoder.decode(""), resultCode);
            jSONObject.put(StringDecoder.StringDecoder.decode(""), msg);
            // Flag 2 is Base64.NO_WRAP, so the encoded text has no line breaks; the JSON bytes use
            // the platform default charset.
            WindVaneBridge.getInstance().sendCallback(obj, Base64.encodeToString(jSONObject.toString().getBytes(), 2));
        } catch (JSONException e2) {
            Logger2.log(logTag, e2.getMessage());
        } catch (Throwable e2) {
            Logger2.log(logTag, e2.getMessage());
        }
    }


}
