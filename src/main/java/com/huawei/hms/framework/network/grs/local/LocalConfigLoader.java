/*
 * Reads a local JSON configuration file once and turns one nested object in it into a
 * GrsServiceConfig with URLs, service name, version and validity. The result is kept in a static
 * field, so later calls return it without reading the file again.
 */
package com.huawei.hms.framework.network.grs.local;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.StringUtils;
import com.huawei.hms.framework.network.grs.GrsApp;
import com.huawei.hms.framework.network.grs.model.GrsServiceConfig;
import com.huawei.hms.framework.network.grs.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

public class LocalConfigLoader {
    private static final String TAG = StringDecoder.decode("");

    private static GrsServiceConfig localConfig = null;

    /**
     * Synchronized so that concurrent first callers read and parse the file only once. Returns
     * null when the file text is empty, or when parsing fails before the config object is created.
     */
    public static synchronized GrsServiceConfig getLocalConfig(Context context) {

        if (localConfig != null) {
            return localConfig;
        }

        String localStr = FileUtils.readFile(
                GrsApp.getInstance().getBrand(StringDecoder.decode("")) + StringDecoder.decode(""), context);

        if (TextUtils.isEmpty(localStr)) {
            // Nothing is cached on this path, so the next call tries the file again.
            return null;
        }
        try {

            JSONObject jsonObject = new JSONObject(localStr).getJSONObject(StringDecoder.decode(""));

            JSONArray urlsJson = jsonObject.getJSONArray(StringDecoder.decode(""));

            List<String> urls = null;
            // An empty array leaves urls null rather than an empty list.
            if (urlsJson != null && urlsJson.length() > 0) {
                urls = new ArrayList<String>();

                for (int i = 0; i < urlsJson.length(); i++) {
                    urls.add(urlsJson.get(i).toString());
                }
            }

            localConfig = new GrsServiceConfig();
            localConfig.setUrls(urls);

            String serviceName = jsonObject.getString(StringDecoder.decode(""));
            localConfig.setServiceName(serviceName);

            String version = jsonObject.getString(StringDecoder.decode(""));
            localConfig.setVersion(version);

            int validity = jsonObject.getInt(StringDecoder.decode(""));
            localConfig.setValidity(validity);
        } catch (JSONException e) {
            Logger.w(TAG, StringDecoder.decode(""),
                    StringUtils.anonymizeMessage(e.getMessage()));
        }

        return localConfig;
    }
}
