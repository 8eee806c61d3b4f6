/*
 * Parses local routing configuration in which country groups are JSON arrays, and fills the
 * configModel and countryRules inherited from BaseStrategy. The first constructor loads a brand
 * asset and marks the parser available only when loadBrandAsset returns 0. The second constructor
 * sets both flags directly. loadFromCache reads the app entry, loadCountryConfig builds the
 * country rules, and loadDefaultConfig delegates to the inherited parseServiceJson. Each load
 * method returns 0 on success and -1 on failure, and it logs JSON errors with an anonymized
 * message.
 */
package com.huawei.hms.framework.network.grs.parser;

import android.content.Context;
import android.text.TextUtils;

import strings.StringDecoder;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.StringUtils;
import com.huawei.hms.framework.network.grs.local.model.ConfigInfo;
import com.huawei.hms.framework.network.grs.local.model.ServiceItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalListParser extends BaseStrategy {
    public LocalListParser(Context context, String appConfigName, boolean countrySupported) {
        this.countrySupported = countrySupported;
        // An empty or null appConfigName falls back to a decoded default asset name.
        if (loadBrandAsset(TextUtils.isEmpty(appConfigName) ? StringDecoder.decode("") : appConfigName, context) == 0) {
            this.available = true;
        }
    }

    public LocalListParser(boolean available, boolean countrySupported) {
        this.countrySupported = countrySupported;
        this.available = available;
    }

    @Override
    public int loadFromCache(String json) {
        // configModel is replaced before parsing, so a failed parse leaves a fresh ConfigInfo
        // holding at most the name.
        this.configModel = new ConfigInfo();
        try {
            // Only the first element of the app array is read; any further elements are ignored.
            JSONObject appJson = new JSONObject(json).getJSONArray(StringDecoder.decode("")).getJSONObject(0);
            String name = appJson.getString(StringDecoder.decode(""));
            this.configModel.setName(name);
            JSONArray servicesJson = appJson.getJSONArray(StringDecoder.decode(""));
            // An empty services array counts as a failure even though the name was already stored.
            if (servicesJson == null || servicesJson.length() == 0) {
                return -1;
            }
            // Services are handed to the inherited parseServices only when this key is present;
            // otherwise the load still succeeds.
            if (appJson.has(StringDecoder.decode(""))) {
                parseServices(appJson.getJSONArray(StringDecoder.decode("")));
            }
            return 0;
        } catch (JSONException e) {
            Object[] args = new Object[1];
            args[0] = StringUtils.anonymizeMessage(e.getMessage());
            Logger.w(StringDecoder.decode(""), StringDecoder.decode(""), args);
            return -1;
        }
    }

    @Override
    public int loadCountryConfig(String json) {
        JSONArray groupsJson;
        // countryRules is reset up front, so groups added before a later failure stay in the list.
        this.countryRules = new ArrayList(16);
        try {
            JSONObject rootJson = new JSONObject(json);
            // Two alternative keys are accepted, and the first is preferred when both are present.
            if (rootJson.has(StringDecoder.decode(""))) {
                groupsJson = rootJson.getJSONArray(StringDecoder.decode(""));
            } else if (rootJson.has(StringDecoder.decode(""))) {
                groupsJson = rootJson.getJSONArray(StringDecoder.decode(""));
            } else {
                Logger.e(StringDecoder.decode(""), StringDecoder.decode(""));
                groupsJson = null;
            }
            if (groupsJson == null) {
                return -1;
            }
            // An empty groups array is a success that leaves countryRules empty.
            if (groupsJson.length() != 0) {
                for (int i = 0; i < groupsJson.length(); i++) {
                    JSONObject groupJson = groupsJson.getJSONObject(i);
                    ServiceItem serviceItem = new ServiceItem();
                    serviceItem.setId(groupJson.getString(StringDecoder.decode("")));
                    serviceItem.setName(groupJson.getString(StringDecoder.decode("")));
                    serviceItem.setDescription(groupJson.getString(StringDecoder.decode("")));
                    JSONArray countriesJson = groupJson.has(StringDecoder.decode("")) ? groupJson.getJSONArray(StringDecoder.decode("")) : groupJson.has(StringDecoder.decode("")) ? groupJson.getJSONArray(StringDecoder.decode("")) : null;
                    if (countriesJson == null) {
                        Logger.w(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                    Set countries = new HashSet(16);
                    // One group without countries aborts the whole load with -1, but groups
                    // already added remain.
                    if (countriesJson == null || countriesJson.length() == 0) {
                        return -1;
                    }
                    for (int j = 0; j < countriesJson.length(); j++) {
                        // Each country element must be a string, and duplicates collapse in the
                        // set.
                        countries.add((String) countriesJson.get(j));
                    }
                    serviceItem.setCountries(countries);
                    this.countryRules.add(serviceItem);
                }
            }
            return 0;
        } catch (JSONException e) {
            Object[] args = new Object[1];
            args[0] = StringUtils.anonymizeMessage(e.getMessage());
            Logger.w(StringDecoder.decode(""), StringDecoder.decode(""), args);
            return -1;
        }
    }

    @Override
    public int loadDefaultConfig(String json) {
        // Default services are parsed by the shared BaseStrategy logic; this parser adds nothing
        // to it.
        return parseServiceJson(json);
    }
}
