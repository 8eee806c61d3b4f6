/*
 * Parses JSON service-routing configuration into a ConfigInfo and answers address lookups from it.
 * Subclasses supply the three load methods that loadConfigText tries in turn, and checkServices
 * reads extra service files through loadServiceText, which puts country groups into countryRules
 * and services into configModel. applyCountryRules turns countryRules into countryMap once a
 * GrsBaseInfo is known. getValues then resolves a service's route country, maps it to a group id
 * through a per-service or shared country map, and returns that group's endpoint addresses. The
 * fields are shared mutable state, and StrategyManager guards lookups and clearing with one lock.
 */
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
    /**
     * Shared country-to-group-id map filled by applyCountryRules; getValues falls back to it for
     * services that declare no country groups of their own. As a ConcurrentHashMap it cannot hold
     * null keys or values.
     */
    protected Map<String, String> countryMap = new ConcurrentHashMap<>(16);
    /**
     * Global country groups parsed by parseCountryJson; loadServiceText parses them only while
     * this is null or empty, and applyCountryRules sets it back to null after copying it into
     * countryMap.
     */
    protected List<ServiceItem> countryRules;
    /**
     * Created lazily by parseServices on the first accepted service; while it is null, getValues
     * returns null.
     */
    protected ConfigInfo configModel;
    /**
     * Read through isAvailable, and StrategyManager swaps in another parser when it is false;
     * nothing in this class sets it, so subclasses own it.
     */
    protected boolean available = false;
    /**
     * When false, parseServices records service names but adds no services, and loadConfigText
     * skips loadCountryConfig.
     */
    protected boolean countrySupported = false;
    /**
     * Set by clear() so that StrategyManager rebuilds the strategy when a later lookup comes back
     * empty.
     */
    protected boolean cleared = false;
    /**
     * Service names already seen; a name is parsed only the first time, so the earliest file to
     * define a service wins and later duplicates are skipped.
     */
    protected Set<String> processedKeys = new HashSet(16);
    /**
     * Each load method returns 0 on success and any other value on failure; loadConfigText stops
     * at the first nonzero result and returns it.
     */
    public abstract int loadCountryConfig(String json);

    public abstract int loadDefaultConfig(String json);

    public abstract int loadFromCache(String json);

    public ConfigInfo getConfigModel() {
        return this.configModel;
    }

    /**
     * Builds a ServiceDetail for each entry of the service array and registers it in configModel
     * under its name. Endpoint names and country groups are each read from one of two alternative
     * keys. An endpoint with neither name key gets a fixed fallback name, and a service with
     * neither group key gets null groups, so getValues uses countryMap for it. A null or empty
     * array does nothing; a malformed entry throws JSONException to the caller.
     */
    protected void parseServices(JSONArray jsonArray) throws JSONException {
        String endpointName;
        List<ServiceItem> countryGroups;
        if (jsonArray != null && jsonArray.length() != 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                ServiceDetail serviceDetail = new ServiceDetail();
                String serviceName = jsonObject.getString(StringDecoder.decode(""));
                serviceDetail.setName(serviceName);
                // The name is marked before parsing, so a second entry for the same service, in
                // this array or a later file, is ignored.
                if (!this.processedKeys.contains(serviceName)) {
                    this.processedKeys.add(serviceName);
                    if (this.countrySupported) {
                        serviceDetail.setRouteBy(jsonObject.getString(StringDecoder.decode("")));
                        JSONArray endpointArray = jsonObject.getJSONArray(StringDecoder.decode(""));
                        for (int j = 0; j < endpointArray.length(); j++) {
                            JSONObject endpointObject = (JSONObject) endpointArray.get(j);
                            EndpointInfo endpointInfo = new EndpointInfo();
                            if (endpointObject.has(StringDecoder.decode(""))) {
                                endpointName = endpointObject.getString(StringDecoder.decode(""));
                            } else if (endpointObject.has(StringDecoder.decode(""))) {
                                endpointName = endpointObject.getString(StringDecoder.decode(""));
                            } else {
                                Logger.v(StringDecoder.decode(""), StringDecoder.decode(""), serviceName);
                                endpointName = StringDecoder.decode("");
                            }
                            endpointInfo.setName(endpointName);
                            JSONObject addressObject = endpointObject.getJSONObject(StringDecoder.decode(""));
                            ConcurrentHashMap addresses = new ConcurrentHashMap(16);
                            Iterator<String> keys = addressObject.keys();
                            while (keys.hasNext()) {
                                String addressKey = keys.next();
                                String value = addressObject.getString(addressKey);
                                // Pairs with an empty key or an empty value are dropped, so an
                                // endpoint may end up with an empty address map.
                                if (!TextUtils.isEmpty(addressKey) && !TextUtils.isEmpty(value)) {
                                    addresses.put(addressKey, addressObject.getString(addressKey));
                                }
                            }
                            endpointInfo.setAddresses(addresses);
                            // getValues later passes a country's group id to getServing, so the
                            // name used here is what a group id has to match.
                            serviceDetail.addServing(endpointInfo.getName(), endpointInfo);
                        }
                        if (jsonObject.has(StringDecoder.decode(""))) {
                            countryGroups = parseCountryArray(jsonObject.getJSONArray(StringDecoder.decode("")));
                        } else if (jsonObject.has(StringDecoder.decode(""))) {
                            countryGroups = parseCountryArray(jsonObject.getJSONArray(StringDecoder.decode("")));
                        } else {
                            Logger.i(StringDecoder.decode(""), StringDecoder.decode(""));
                            countryGroups = null;
                        }
                        serviceDetail.setCountryGroups(countryGroups);
                        if (this.configModel == null) {
                            this.configModel = new ConfigInfo();
                        }
                        this.configModel.addService(serviceName, serviceDetail);
                    }
                }
            }
        }
    }

    /**
     * Converts a JSON array of country groups into ServiceItems carrying id, name, description and
     * a set of country codes read from one of two alternative keys. A null or empty input, a parse
     * error, or any group without codes yields an empty list rather than null, so callers can add
     * the result directly.
     */
    public List<ServiceItem> parseCountryArray(JSONArray jsonArray) {
        String codesKey;
        if (jsonArray == null || jsonArray.length() == 0) {
            return new ArrayList();
        }
        try {
            ArrayList countryGroups = new ArrayList(16);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                ServiceItem serviceItem = new ServiceItem();
                serviceItem.setId(jsonObject.getString(StringDecoder.decode("")));
                serviceItem.setName(jsonObject.getString(StringDecoder.decode("")));
                serviceItem.setDescription(jsonObject.getString(StringDecoder.decode("")));
                JSONArray codesArray = null;
                if (jsonObject.has(StringDecoder.decode(""))) {
                    codesKey = StringDecoder.decode("");
                } else if (jsonObject.has(StringDecoder.decode(""))) {
                    codesKey = StringDecoder.decode("");
                } else {
                    Logger.w(StringDecoder.decode(""), StringDecoder.decode(""));
                    codesKey = null;
                }
                if (codesKey != null) {
                    codesArray = jsonObject.getJSONArray(codesKey);
                }
                HashSet countries = new HashSet(16);
                if (codesArray == null || codesArray.length() == 0) {
                    return new ArrayList();
                }
                for (int j = 0; j < codesArray.length(); j++) {
                    countries.add((String) codesArray.get(j));
                }
                serviceItem.setCountries(countries);
                countryGroups.add(serviceItem);
            }
            return countryGroups;
        } catch (JSONException e) {
            Logger.w(StringDecoder.decode(""), StringDecoder.decode(""), StringUtils.anonymizeMessage(e.getMessage()));
            return new ArrayList();
        }
    }

    /**
     * Feeds the file text to loadConfigText and collapses any nonzero result to -1; empty text
     * also yields -1 because loadConfigText rejects it.
     */
    private int loadFromAssets(String fileName, Context context) {
        int result = loadConfigText(FileUtils.readFile(fileName, context));
        int i = 0;
        if (result == 0) {
            Logger.i(StringDecoder.decode(""), StringDecoder.decode(""), fileName);
        } else {
            i = -1;
        }
        return i;
    }

    /**
     * Prefixes the value from GrsApp.getBrand to the file name, the same prefix checkServices
     * uses, and reports only 0 or -1.
     */
    int loadBrandAsset(String fileName, Context context) {
        if (loadFromAssets(GrsApp.getInstance().getBrand(StringDecoder.decode("")) + fileName, context) != 0) {
            return -1;
        }
        return 0;
    }

    /**
     * Single-key lookup on top of getValues; returns null when the service or its country can't be
     * resolved, and also when the address map lacks the key.
     */
    public String getValue(Context context, GrsCacheManager grsCacheManager, GrsBaseInfo grsBaseInfo, String serviceName, String key, boolean enabled) {
        Map<String, String> values = getValues(context, grsCacheManager, grsBaseInfo, serviceName, enabled);
        if (values == null) {
            Logger.w(StringDecoder.decode(""), StringDecoder.decode(""), serviceName);
            return null;
        }
        return values.get(key);
    }

    /**
     * Returns the address map of the endpoint chosen for the caller's country, or null at the
     * first step that fails: no config, unknown service, unresolved route country, or no endpoint
     * for the group id.
     */
    public Map<String, String> getValues(Context context, GrsCacheManager grsCacheManager, GrsBaseInfo grsBaseInfo, String serviceName, boolean enabled) {
        if (this.configModel == null) {
            Logger.w(StringDecoder.decode(""), StringDecoder.decode(""));
            return null;
        }
        ServiceDetail serviceDetail = this.configModel.getService(serviceName);
        if (serviceDetail != null) {
            String routeCountry = CountryResolver.resolveCountry(context, grsCacheManager, serviceDetail.getRouteBy(), grsBaseInfo, enabled);
            if (routeCountry == null) {
                Logger.w(StringDecoder.decode(""), StringDecoder.decode(""), serviceDetail.getRouteBy());
                return null;
            }
            List countryGroups = serviceDetail.getCountryGroups();
            // A service with its own groups gets a map built for this call only; otherwise the
            // shared countryMap is used. For example, if routeCountry is in a group whose id is G,
            // groupMap maps routeCountry to G and getServing receives G.
            Map<String, String> groupMap = (countryGroups == null || countryGroups.size() == 0) ? this.countryMap : buildCountryMap(countryGroups, grsBaseInfo, routeCountry);
            EndpointInfo endpointInfo = serviceDetail.getServing(groupMap.get(routeCountry));
            if (endpointInfo == null) {
                return null;
            }
            return endpointInfo.getAddresses();
        } else {
            Logger.w(StringDecoder.decode(""), StringDecoder.decode(""), serviceName);
            return null;
        }
    }

    /**
     * Maps the issue, registration, service and route countries each to the id of a group
     * containing it, starting from one fixed entry. Groups are scanned in order and later matches
     * overwrite earlier ones, so a country listed in two groups gets the id of the last group.
     */
    private Map<String, String> buildCountryMap(List<ServiceItem> list, GrsBaseInfo grsBaseInfo, String routeCountry) {
        ConcurrentHashMap countryGroupIds = new ConcurrentHashMap(16);
        countryGroupIds.put(StringDecoder.decode(""), StringDecoder.decode(""));
        for (ServiceItem serviceItem : list) {
            if (serviceItem.getCountries().contains(grsBaseInfo.getIssueCountry())) {
                countryGroupIds.put(grsBaseInfo.getIssueCountry(), serviceItem.getId());
            }
            if (serviceItem.getCountries().contains(grsBaseInfo.getRegCountry())) {
                countryGroupIds.put(grsBaseInfo.getRegCountry(), serviceItem.getId());
            }
            if (serviceItem.getCountries().contains(grsBaseInfo.getSerCountry())) {
                countryGroupIds.put(grsBaseInfo.getSerCountry(), serviceItem.getId());
            }
            if (serviceItem.getCountries().contains(routeCountry)) {
                Logger.v(StringDecoder.decode(""), StringDecoder.decode(""));
                countryGroupIds.put(routeCountry, serviceItem.getId());
            }
        }
        return countryGroupIds;
    }

    /**
     * Empties configModel in place and sets cleared. With no configModel nothing happens and
     * cleared stays false, so StrategyManager will not rebuild.
     */
    public void clear() {
        if (this.configModel != null) {
            this.configModel.clear();
            this.cleared = true;
        }
    }

    // Country config first (when supported), then the cached config, then the default config.
    private int loadConfigText(String configText) {
        // Empty text fails at once with -1; otherwise the first nonzero step result is returned
        // unchanged, and 0 means every step that ran succeeded.
        if (TextUtils.isEmpty(configText)) {
            return -1;
        }
        if (this.countrySupported) {
            int i = loadCountryConfig(configText);
            if (i != 0) {
                return i;
            }
        }
        int loadFromCache = loadFromCache(configText);
        if (loadFromCache != 0) {
            return loadFromCache;
        }
        return loadDefaultConfig(configText);
    }

    /**
     * Parses global country groups from a service file only while none are held, so the first file
     * that provides them fixes countryRules until applyCountryRules consumes them. A failure there
     * returns early and skips this file's services.
     */
    private int loadServiceText(String serviceText) {
        if (TextUtils.isEmpty(serviceText)) {
            return -1;
        }
        if (this.countrySupported && (this.countryRules == null || this.countryRules.isEmpty())) {
            int parseCountryJson = parseCountryJson(serviceText);
            if (parseCountryJson != 0) {
                return parseCountryJson;
            }
        }
        return parseServiceJson(serviceText);
    }

    /**
     * Replaces countryRules with a new list before parsing, so a failure leaves it empty rather
     * than holding old groups. Returns -1 when neither group key is present or the JSON is
     * malformed, else 0, even if parseCountryArray found no groups.
     */
    public int parseCountryJson(String json) {
        JSONArray jsonArray;
        this.countryRules = new ArrayList(16);
        try {
            JSONObject jsonObject = new JSONObject(json);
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
            Logger.w(StringDecoder.decode(""), StringDecoder.decode(""), StringUtils.anonymizeMessage(e.getMessage()));
            return -1;
        }
    }

    /**
     * Returns 0 even when parseServices added nothing, for example when countrySupported is false
     * or every name was already processed. Only malformed JSON or a missing service array gives
     * -1, since getJSONArray throws when the key is absent.
     */
    public int parseServiceJson(String json) {
        try {
            parseServices(new JSONObject(json).getJSONArray(StringDecoder.decode("")));
            return 0;
        } catch (JSONException e) {
            Logger.w(StringDecoder.decode(""), StringDecoder.decode(""), StringUtils.anonymizeMessage(e.getMessage()));
            return -1;
        }
    }

    /**
     * Loads each listed file name that matches the pattern, reading it under the brand prefix. A
     * failed file is only logged and the rest still load; a null or empty list does nothing.
     */
    public void checkServices(Context context, List<String> list) {
        if (list != null && list.size() > 0) {
            for (String fileName : list) {
                if (Pattern.matches(StringDecoder.decode(""), fileName)) {
                    if (loadServiceText(FileUtils.readFile(GrsApp.getInstance().getBrand(StringDecoder.decode("")) + fileName, context)) == 0) {
                        Logger.i(StringDecoder.decode(""), StringDecoder.decode(""), fileName);
                    } else {
                        Logger.i(StringDecoder.decode(""), StringDecoder.decode(""), fileName);
                    }
                }
            }
        }
    }

    /**
     * Seeds countryMap with a fixed entry, then maps the issue, registration and service countries
     * each to the id of the last group containing it. countryRules is then dropped, so a second
     * call only re-adds the fixed entry and a later service file may parse new groups.
     */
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

    /**
     * Returns the live set rather than a copy, so callers see names added by later parses.
     */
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
