/*
 * Parses local routing configuration in which country groups are JSON objects keyed by group id,
 * and fills the configModel and countryRules inherited from BaseStrategy. parseServiceMap turns
 * one such object into a list of ServiceItem entries. loadCountryConfig uses it for the global
 * country rules, and loadDefaultConfig uses it, through parseServiceMapOrEmpty, for each service's
 * own groups. loadDefaultConfig also builds one ServiceDetail per new service name, with endpoints
 * filed under their country group, and adds it to configModel. Load methods return 0 or -1 and log
 * JSON errors with an anonymized message.
 */
package com.huawei.hms.framework.network.grs.parser;

import android.content.Context;
import android.text.TextUtils;

import strings.StringDecoder;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.StringUtils;
import com.huawei.hms.framework.network.grs.local.model.ConfigInfo;
import com.huawei.hms.framework.network.grs.local.model.EndpointInfo;
import com.huawei.hms.framework.network.grs.local.model.ServiceDetail;
import com.huawei.hms.framework.network.grs.local.model.ServiceItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalMapParser extends BaseStrategy {
    public LocalMapParser(Context context, boolean countrySupported) {
        this.countrySupported = countrySupported;
        // The asset name is a fixed decoded constant, and availability is set only when loading
        // returns 0.
        if (loadBrandAsset(StringDecoder.decode(""), context) == 0) {
            this.available = true;
        }
    }

    /**
     * Each key becomes a group id. The result is an empty list both on a JSON error and when any
     * group lacks countries. For example, with two groups where the second has an empty country
     * array, the first group is discarded too and the caller gets an empty list. Callers cannot
     * tell failure from empty input.
     */
    private List<ServiceItem> parseServiceMap(JSONObject groupsJson) {
        try {
            List<ServiceItem> groups = new ArrayList(16);
            String groupId;
            Iterator keys = groupsJson.keys();
            while (keys.hasNext()) {
                groupId = (String) keys.next();
                ServiceItem serviceItem = new ServiceItem();
                serviceItem.setId(groupId);
                JSONObject groupJson = groupsJson.getJSONObject(groupId);
                serviceItem.setName(groupJson.getString(StringDecoder.decode("")));
                serviceItem.setDescription(groupJson.getString(StringDecoder.decode("")));
                JSONArray countriesJson;
                if (groupJson.has(StringDecoder.decode(""))) {
                    countriesJson = groupJson.getJSONArray(StringDecoder.decode(""));
                } else if (groupJson.has(StringDecoder.decode(""))) {
                    countriesJson = groupJson.getJSONArray(StringDecoder.decode(""));
                } else {
                    Logger.w(StringDecoder.decode(""), StringDecoder.decode(""));
                    countriesJson = null;
                }
                // Countries go into a set, so repeated codes in one group are stored once.
                Set countries = new HashSet(16);
                // a group without countries invalidates the whole map
                if (countriesJson == null || countriesJson.length() == 0) {
                    return new ArrayList();
                }
                for (int i = 0; i < countriesJson.length(); i++) {
                    countries.add((String) countriesJson.get(i));
                }
                serviceItem.setCountries(countries);
                groups.add(serviceItem);
            }
            return groups;
        } catch (JSONException e) {
            Object[] args = new Object[1];
            args[0] = StringUtils.anonymizeMessage(e.getMessage());
            Logger.w(StringDecoder.decode(""), StringDecoder.decode(""), args);
            return new ArrayList();
        }
    }

    @Override
    public int loadFromCache(String json) {
        // The name and cache control are stored only after all three reads succeed. A JSON error
        // therefore leaves an empty ConfigInfo, and the services array is checked for emptiness
        // but not parsed here.
        this.configModel = new ConfigInfo();
        try {
            JSONObject appJson = new JSONObject(json).getJSONObject(StringDecoder.decode(""));
            String name = appJson.getString(StringDecoder.decode(""));
            long cacheControl = appJson.getLong(StringDecoder.decode(""));
            JSONArray servicesJson = appJson.getJSONArray(StringDecoder.decode(""));
            this.configModel.setName(name);
            this.configModel.setCacheControl(cacheControl);
            return (servicesJson == null || servicesJson.length() == 0) ? -1 : 0;
        } catch (JSONException e) {
            Object[] args = new Object[1];
            args[0] = StringUtils.anonymizeMessage(e.getMessage());
            Logger.w(StringDecoder.decode(""), StringDecoder.decode(""), args);
            return -1;
        }
    }

    /**
     * The groupsArray argument is not used. A null or empty object gives an empty list without
     * calling parseServiceMap.
     */
    public List<ServiceItem> parseServiceMapOrEmpty(JSONArray groupsArray, JSONObject groupsJson) {
        if (groupsJson == null || groupsJson.length() == 0) {
            return new ArrayList();
        }
        return parseServiceMap(groupsJson);
    }

    @Override
    public int loadCountryConfig(String json) {
        // countryRules is reset before parsing, so a failed load leaves it empty or partly filled.
        this.countryRules = new ArrayList(16);
        try {
            JSONObject groupsJson;
            JSONObject rootJson = new JSONObject(json);
            // Two alternative keys are accepted, and the first is preferred when both exist.
            if (rootJson.has(StringDecoder.decode(""))) {
                groupsJson = rootJson.getJSONObject(StringDecoder.decode(""));
            } else if (rootJson.has(StringDecoder.decode(""))) {
                groupsJson = rootJson.getJSONObject(StringDecoder.decode(""));
            } else {
                Logger.e(StringDecoder.decode(""), StringDecoder.decode(""));
                groupsJson = null;
            }
            if (groupsJson == null) {
                return -1;
            }
            if (groupsJson.length() != 0) {
                // parseServiceMap signals problems by returning an empty list, so a malformed
                // group still gives 0 here with no rules added.
                this.countryRules.addAll(parseServiceMap(groupsJson));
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
        try {
            JSONObject servicesJson = new JSONObject(json).getJSONObject(StringDecoder.decode(""));
            Iterator keys = servicesJson.keys();
            while (keys.hasNext()) {
                String serviceName = (String) keys.next();
                // The ServiceDetail is created before the duplicate check, so a skipped name
                // simply discards it.
                ServiceDetail serviceDetail = new ServiceDetail();
                serviceDetail.setName(serviceName);
                // each service is only taken once
                if (this.processedKeys.contains(serviceName)) {
                    continue;
                }
                this.processedKeys.add(serviceName);
                // When countries are not supported, the name is still marked processed, but no
                // service is added to configModel.
                if (!this.countrySupported) {
                    continue;
                }
                JSONObject serviceJson = servicesJson.getJSONObject(serviceName);
                serviceDetail.setRouteBy(serviceJson.getString(StringDecoder.decode("")));
                JSONArray endpointsJson = serviceJson.getJSONArray(StringDecoder.decode(""));
                int i = 0;
                while (i < endpointsJson.length()) {
                    JSONObject endpointJson = (JSONObject) endpointsJson.get(i);
                    EndpointInfo endpointInfo = new EndpointInfo();
                    // An endpoint with neither group key keeps a decoded default group name.
                    String countryGroup = StringDecoder.decode("");
                    if (endpointJson.has(StringDecoder.decode(""))) {
                        countryGroup = endpointJson.getString(StringDecoder.decode(""));
                    } else if (endpointJson.has(StringDecoder.decode(""))) {
                        countryGroup = endpointJson.getString(StringDecoder.decode(""));
                    } else {
                        Logger.v(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                    endpointInfo.setCountryGroup(countryGroup);
                    JSONObject addressesJson = endpointJson.getJSONObject(StringDecoder.decode(""));
                    Map addresses = new ConcurrentHashMap(16);
                    Iterator addressKeys = addressesJson.keys();
                    while (addressKeys.hasNext()) {
                        String addressKey = (String) addressKeys.next();
                        String address = addressesJson.getString(addressKey);
                        // Address entries with an empty key or empty address are dropped; the rest
                        // go into a concurrent map.
                        if (!(TextUtils.isEmpty(addressKey) || TextUtils.isEmpty(address))) {
                            addresses.put(addressKey, addressesJson.getString(addressKey));
                        }
                    }
                    endpointInfo.setAddresses(addresses);
                    // Endpoints are registered under their country group, so ServiceDetail can be
                    // looked up by group.
                    serviceDetail.addServing(endpointInfo.getCountryGroup(), endpointInfo);
                    i++;
                }
                // countryGroups stays null when neither groups key exists. It becomes an empty
                // list when the key exists but its object is empty or invalid.
                List<ServiceItem> countryGroups = null;
                String groupsKey = null;
                if (serviceJson.has(StringDecoder.decode(""))) {
                    groupsKey = StringDecoder.decode("");
                } else if (serviceJson.has(StringDecoder.decode(""))) {
                    groupsKey = StringDecoder.decode("");
                } else {
                    Logger.v(StringDecoder.decode(""), StringDecoder.decode(""));
                }
                if (groupsKey != null) {
                    countryGroups = parseServiceMapOrEmpty(null, serviceJson.getJSONObject(groupsKey));
                }
                serviceDetail.setCountryGroups(countryGroups);
                // configModel is created lazily, so services can be added even if loadFromCache
                // never ran.
                if (this.configModel == null) {
                    this.configModel = new ConfigInfo();
                }
                this.configModel.addService(serviceName, serviceDetail);
            }
            return 0;
        } catch (JSONException e) {
            Object[] args = new Object[1];
            args[0] = StringUtils.anonymizeMessage(e.getMessage());
            Logger.w(StringDecoder.decode(""), StringDecoder.decode(""), args);
            return -1;
        }
    }
}
