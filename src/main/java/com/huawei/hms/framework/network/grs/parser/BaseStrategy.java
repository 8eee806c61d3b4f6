package com.huawei.hms.framework.network.grs.parser;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.StringUtils;
import com.huawei.hms.framework.network.grs.GrsApp;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.cache.GrsCacheManager;
import com.huawei.hms.framework.network.grs.local.model.ConfigInfo;
import com.huawei.hms.framework.network.grs.local.model.EndpointInfo;
import com.huawei.hms.framework.network.grs.local.model.ServiceDetail;
import com.huawei.hms.framework.network.grs.local.model.ServiceItem;
import com.huawei.hms.framework.network.grs.util.FileUtils;

import strings.StringDecoder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseStrategy {
    protected Map<String, String> countryMap = new ConcurrentHashMap<>(16);
    protected List<ServiceItem> countryRules;
    protected ConfigInfo configModel;
    protected boolean available = false;
    protected boolean countrySupported = false;
    protected boolean cleared = false;
    protected Set<String> processedKeys = new HashSet(16);
    public abstract int loadCountryConfig(String str);

    public abstract int loadDefaultConfig(String str);

    public abstract int loadFromCache(String str);

    public ConfigInfo getConfigModel() {
        return this.configModel;
    }

    protected void parseServices(JSONArray jsonArray) throws JSONException {
        String str;
        List<ServiceItem> list;
        if (jsonArray != null && jsonArray.length() != 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                ServiceDetail serviceDetail = new ServiceDetail();
                String serviceName = jsonObject.getString(StringDecoder.decode(""));
                serviceDetail.setName(serviceName);
                if (!this.processedKeys.contains(serviceName)) {
                    this.processedKeys.add(serviceName);
                    if (this.countrySupported) {
                        serviceDetail.setRouteBy(jsonObject.getString(StringDecoder.decode("")));
                        JSONArray endpointArray = jsonObject.getJSONArray(StringDecoder.decode(""));
                        for (int j = 0; j < endpointArray.length(); j++) {
                            JSONObject endpointObject = (JSONObject) endpointArray.get(j);
                            EndpointInfo endpointInfo = new EndpointInfo();
                            if (endpointObject.has(StringDecoder.decode(""))) {
                                str = endpointObject.getString(StringDecoder.decode(""));
                            } else if (endpointObject.has(StringDecoder.decode(""))) {
                                str = endpointObject.getString(StringDecoder.decode(""));
                            } else {
                                Object[] args = {serviceName};
                                Logger.v(StringDecoder.decode(""), StringDecoder.decode(""), args);
                                str = StringDecoder.decode("");
                            }
                            endpointInfo.setName(str);
                            JSONObject addressObject = endpointObject.getJSONObject(StringDecoder.decode(""));
                            ConcurrentHashMap concurrentHashMap = new ConcurrentHashMap(16);
                            Iterator<String> keys = addressObject.keys();
                            while (keys.hasNext()) {
                                String next = keys.next();
                                String value = addressObject.getString(next);
                                if (!TextUtils.isEmpty(next) && !TextUtils.isEmpty(value)) {
                                    concurrentHashMap.put(next, addressObject.getString(next));
                                }
                            }
                            endpointInfo.setAddresses(concurrentHashMap);
                            serviceDetail.addServing(endpointInfo.getName(), endpointInfo);
                        }
                        if (jsonObject.has(StringDecoder.decode(""))) {
                            list = parseCountryArray(jsonObject.getJSONArray(StringDecoder.decode("")));
                        } else if (jsonObject.has(StringDecoder.decode(""))) {
                            list = parseCountryArray(jsonObject.getJSONArray(StringDecoder.decode("")));
                        } else {
                            Logger.i(StringDecoder.decode(""), StringDecoder.decode(""));
                            list = null;
                        }
                        serviceDetail.setCountryGroups(list);
                        if (this.configModel == null) {
                            this.configModel = new ConfigInfo();
                        }
                        this.configModel.addService(serviceName, serviceDetail);
                    }
                }
            }
        }
    }

    public List<ServiceItem> parseCountryArray(JSONArray jsonArray) {
        String str;
        if (jsonArray == null || jsonArray.length() == 0) {
            return new ArrayList();
        }
        try {
            ArrayList arrayList = new ArrayList(16);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                ServiceItem serviceItem = new ServiceItem();
                serviceItem.setId(jsonObject.getString(StringDecoder.decode("")));
                serviceItem.setName(jsonObject.getString(StringDecoder.decode("")));
                serviceItem.setDescription(jsonObject.getString(StringDecoder.decode("")));
                JSONArray codesArray = null;
                if (jsonObject.has(StringDecoder.decode(""))) {
                    str = StringDecoder.decode("");
                } else if (jsonObject.has(StringDecoder.decode(""))) {
                    str = StringDecoder.decode("");
                } else {
                    Logger.w(StringDecoder.decode(""), StringDecoder.decode(""));
                    str = null;
                }
                if (str != null) {
                    codesArray = jsonObject.getJSONArray(str);
                }
                HashSet hashSet = new HashSet(16);
                if (codesArray == null || codesArray.length() == 0) {
                    return new ArrayList();
                }
                for (int j = 0; j < codesArray.length(); j++) {
                    hashSet.add((String) codesArray.get(j));
                }
                serviceItem.setCountries(hashSet);
                arrayList.add(serviceItem);
            }
            return arrayList;
        } catch (JSONException e) {
            Object[] args = {StringUtils.anonymizeMessage(e.getMessage())};
            Logger.w(StringDecoder.decode(""), StringDecoder.decode(""), args);
            return new ArrayList();
        }
    }

    private int loadFromAssets(String str, Context context) {
        int result = loadConfigText(FileUtils.readFile(str, context));
        int i = 0;
        if (result == 0) {
            Object[] args = {str};
            Logger.i(StringDecoder.decode(""), StringDecoder.decode(""), args);
        } else {
            i = -1;
        }
        return i;
    }

    int loadBrandAsset(String str, Context context) {
        if (loadFromAssets(GrsApp.getInstance().getBrand(StringDecoder.decode("")) + str, context) != 0) {
            return -1;
        }
        return 0;
    }

    public String getValue(Context context, GrsCacheManager grsCacheManager, GrsBaseInfo grsBaseInfo, String str, String key, boolean enabled) {
        Map<String, String> values = getValues(context, grsCacheManager, grsBaseInfo, str, enabled);
        if (values == null) {
            Object[] args = {str};
            Logger.w(StringDecoder.decode(""), StringDecoder.decode(""), args);
            return null;
        }
        return values.get(key);
    }

    public Map<String, String> getValues(Context context, GrsCacheManager grsCacheManager, GrsBaseInfo grsBaseInfo, String str, boolean enabled) {
        if (this.configModel == null) {
            Logger.w(StringDecoder.decode(""), StringDecoder.decode(""));
            return null;
        }
        ServiceDetail serviceDetail = this.configModel.getService(str);
        if (serviceDetail != null) {
            String routeCountry = CountryResolver.resolveCountry(context, grsCacheManager, serviceDetail.getRouteBy(), grsBaseInfo, enabled);
            if (routeCountry == null) {
                Object[] args = {serviceDetail.getRouteBy()};
                Logger.w(StringDecoder.decode(""), StringDecoder.decode(""), args);
                return null;
            }
            List countryGroups = serviceDetail.getCountryGroups();
            Map<String, String> groupMap = (countryGroups == null || countryGroups.size() == 0) ? this.countryMap : buildCountryMap(countryGroups, grsBaseInfo, routeCountry);
            EndpointInfo endpointInfo = serviceDetail.getServing(groupMap.get(routeCountry));
            if (endpointInfo == null) {
                return null;
            }
            return endpointInfo.getAddresses();
        } else {
            Object[] args = {str};
            Logger.w(StringDecoder.decode(""), StringDecoder.decode(""), args);
            return null;
        }
    }

    private Map<String, String> buildCountryMap(List<ServiceItem> list, GrsBaseInfo grsBaseInfo, String str) {
        ConcurrentHashMap concurrentHashMap = new ConcurrentHashMap(16);
        concurrentHashMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        for (ServiceItem serviceItem : list) {
            if (serviceItem.getCountries().contains(grsBaseInfo.getIssueCountry())) {
                concurrentHashMap.put(grsBaseInfo.getIssueCountry(), serviceItem.getId());
            }
            if (serviceItem.getCountries().contains(grsBaseInfo.getRegCountry())) {
                concurrentHashMap.put(grsBaseInfo.getRegCountry(), serviceItem.getId());
            }
            if (serviceItem.getCountries().contains(grsBaseInfo.getSerCountry())) {
                concurrentHashMap.put(grsBaseInfo.getSerCountry(), serviceItem.getId());
            }
            if (serviceItem.getCountries().contains(str)) {
                Logger.v(StringDecoder.decode(""), StringDecoder.decode(""));
                concurrentHashMap.put(str, serviceItem.getId());
            }
        }
        return concurrentHashMap;
    }

    public void clear() {
        if (this.configModel != null) {
            this.configModel.clear();
            this.cleared = true;
        }
    }

    // Country config first (when supported), then the cached config, then the default config.
    private int loadConfigText(String str) {
        if (TextUtils.isEmpty(str)) {
            return -1;
        }
        if (this.countrySupported) {
            int i = loadCountryConfig(str);
            if (i != 0) {
                return i;
            }
        }
        int loadFromCache = loadFromCache(str);
        if (loadFromCache != 0) {
            return loadFromCache;
        }
        return loadDefaultConfig(str);
    }

    private int loadServiceText(String str) {
        if (TextUtils.isEmpty(str)) {
            return -1;
        }
        if (this.countrySupported && (this.countryRules == null || this.countryRules.isEmpty())) {
            int parseCountryJson = parseCountryJson(str);
            if (parseCountryJson != 0) {
                return parseCountryJson;
            }
        }
        return parseServiceJson(str);
    }

    public int parseCountryJson(String str) {
        JSONArray jsonArray;
        this.countryRules = new ArrayList(16);
        try {
            JSONObject jsonObject = new JSONObject(str);
            if (jsonObject.has(StringDecoder.decode(""))) {
                jsonArray = jsonObject.getJSONArray(StringDecoder.decode(""));
            } else if (jsonObject.has(StringDecoder.decode(""))) {
                jsonArray = jsonObject.getJSONArray(StringDecoder.decode(""));
            } else {
                Logger.e(StringDecoder.decode(""), StringDecoder.decode(""));
                jsonArray = null;
            }
            if (jsonArray == null) {
                return -1;
            }
            this.countryRules.addAll(parseCountryArray(jsonArray));
            return 0;
        } catch (JSONException e) {
            Object[] args = {StringUtils.anonymizeMessage(e.getMessage())};
            Logger.w(StringDecoder.decode(""), StringDecoder.decode(""), args);
            return -1;
        }
    }

    public int parseServiceJson(String str) {
        try {
            parseServices(new JSONObject(str).getJSONArray(StringDecoder.decode("")));
            return 0;
        } catch (JSONException e) {
            Object[] args = {StringUtils.anonymizeMessage(e.getMessage())};
            Logger.w(StringDecoder.decode(""), StringDecoder.decode(""), args);
            return -1;
        }
    }

    public void checkServices(Context context, List<String> list) {
        if (list != null && list.size() > 0) {
            for (String str : list) {
                if (Pattern.matches(StringDecoder.decode(""), str)) {
                    if (loadServiceText(FileUtils.readFile(GrsApp.getInstance().getBrand(StringDecoder.decode("")) + str, context)) == 0) {
                        Object[] args = {str};
                        Logger.i(StringDecoder.decode(""), StringDecoder.decode(""), args);
                    } else {
                        Object[] args = {str};
                        Logger.i(StringDecoder.decode(""), StringDecoder.decode(""), args);
                    }
                }
            }
        }
    }

    public void applyCountryRules(GrsBaseInfo grsBaseInfo) {
        this.countryMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        if (this.countryRules != null && !this.countryRules.isEmpty()) {
            for (ServiceItem serviceItem : this.countryRules) {
                if (serviceItem.getCountries().contains(grsBaseInfo.getIssueCountry())) {
                    this.countryMap.put(grsBaseInfo.getIssueCountry(), serviceItem.getId());
                }
                if (serviceItem.getCountries().contains(grsBaseInfo.getRegCountry())) {
                    this.countryMap.put(grsBaseInfo.getRegCountry(), serviceItem.getId());
                }
                if (serviceItem.getCountries().contains(grsBaseInfo.getSerCountry())) {
                    this.countryMap.put(grsBaseInfo.getSerCountry(), serviceItem.getId());
                }
            }
            this.countryRules = null;
        }
    }

    public Set<String> getProcessedKeys() {
        return this.processedKeys;
    }

    public boolean isAvailable() {
        return this.available;
    }

    public boolean isCleared() {
        return this.cleared;
    }
}
