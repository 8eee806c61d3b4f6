/*
 * Keeps one BaseStrategy per package name plus GrsBaseInfo.uniqueCode() in a static registry and
 * routes lookups to it. initStrategy picks the parser from the brand's asset listing and loads
 * service files, and applyCountryInfo must follow it so that countries map to group ids. Every
 * instance shares one static lock for lookups and clearing. A lookup that comes back empty after
 * clearCache rebuilds the strategy, reapplies country info and retries once.
 */
package com.huawei.hms.framework.network.grs.parser;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.framework.common.AssetsUtil;
import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.network.grs.GrsApp;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.cache.GrsCacheManager;
import com.huawei.hms.framework.network.grs.local.model.ConfigInfo;

import strings.StringDecoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class StrategyManager {
    /**
     * Keyed by package name concatenated with uniqueCode; a new manager for the same key replaces
     * the old entry.
     */
    private static final Map<String, StrategyManager> instances = new ConcurrentHashMap(16);
    /**
     * Static, so lookups and clears are serialized across all managers, not just within one
     * instance.
     */
    private static final Object lock = new Object();
    private BaseStrategy strategy;

    /**
     * Registers itself on construction but does not apply country info, so applyCountryInfo has to
     * be called before lookups that depend on countryMap.
     */
    public StrategyManager(Context context, GrsBaseInfo grsBaseInfo, boolean enabled) {
        initStrategy(context, enabled);
        instances.put(context.getPackageName() + grsBaseInfo.uniqueCode(), this);
    }

    public static StrategyManager getInstance(String packageName, GrsBaseInfo grsBaseInfo) {
        return instances.get(packageName + grsBaseInfo.uniqueCode());
    }

    /**
     * Does nothing when no manager is registered for this key; otherwise it only marks the
     * strategy cleared, and the next empty lookup rebuilds it.
     */
    public static void clearCache(Context context, GrsBaseInfo grsBaseInfo) {
        StrategyManager strategyManager = getInstance(context.getPackageName(), grsBaseInfo);
        if (strategyManager != null) {
            Logger.i(StringDecoder.decode(""), StringDecoder.decode(""));
            synchronized (lock) {
                strategyManager.strategy.clear();
            }
        }
    }

    public ConfigInfo getConfigModel() {
        return this.strategy.getConfigModel();
    }

    public String getValue(Context context, GrsCacheManager grsCacheManager, GrsBaseInfo grsBaseInfo, String serviceName, String key, boolean enabled) {
        String value;
        synchronized (lock) {
            value = this.strategy.getValue(context, grsCacheManager, grsBaseInfo, serviceName, key, enabled);
            // The rebuild happens only when the miss follows a clear, and it passes true for
            // enabled whatever flag this call received. The re-put keeps the registry pointing at
            // this manager.
            if (TextUtils.isEmpty(value) && this.strategy.isCleared()) {
                initStrategy(context, true);
                applyCountryInfo(grsBaseInfo);
                instances.put(context.getPackageName() + grsBaseInfo.uniqueCode(), this);
                value = this.strategy.getValue(context, grsCacheManager, grsBaseInfo, serviceName, key, enabled);
            }
        }
        return value;
    }

    public Map<String, String> getValues(Context context, GrsCacheManager grsCacheManager, GrsBaseInfo grsBaseInfo, String serviceName, boolean enabled) {
        Map<String, String> map;
        synchronized (lock) {
            map = this.strategy.getValues(context, grsCacheManager, grsBaseInfo, serviceName, enabled);
            // Same rebuild-and-retry rule as getValue, where a null or empty map counts as a miss.
            if ((map == null || map.isEmpty()) && this.strategy.isCleared()) {
                initStrategy(context, true);
                applyCountryInfo(grsBaseInfo);
                instances.put(context.getPackageName() + grsBaseInfo.uniqueCode(), this);
                map = this.strategy.getValues(context, grsCacheManager, grsBaseInfo, serviceName, enabled);
            }
        }
        return map;
    }

    /**
     * Starts with a LocalListParser built with false and replaces it with one built from the
     * context when a specific asset is listed or an app config name is set. If that parser is
     * unavailable and another asset is listed, it switches to LocalMapParser. The resulting parser
     * then loads the matching service files from the same listing, and a null listing is treated
     * as empty.
     */
    public void initStrategy(Context context, boolean enabled) {
        List list;
        String[] assetNames = AssetsUtil.list(context, GrsApp.getInstance().getBrand(""));
        if (assetNames == null) {
            list = new ArrayList<>();
        } else {
            list = Arrays.asList(assetNames);
        }
        String appConfigName = GrsApp.getInstance().getAppConfigName();
        String message = StringDecoder.decode("") + appConfigName;
        Logger.i(StringDecoder.decode(""), message);
        this.strategy = new LocalListParser(false, enabled);
        if (list.contains(StringDecoder.decode("")) || !TextUtils.isEmpty(appConfigName)) {
            this.strategy = new LocalListParser(context, appConfigName, enabled);
        }
        // Use the map parser when the list parser is not available.
        if (!this.strategy.isAvailable() && list.contains(StringDecoder.decode(""))) {
            this.strategy = new LocalMapParser(context, enabled);
        }
        this.strategy.checkServices(context, list);
    }

    public void applyCountryInfo(GrsBaseInfo grsBaseInfo) {
        this.strategy.applyCountryRules(grsBaseInfo);
    }

    /**
     * Returns the current strategy's set, so a different set is returned after initStrategy
     * replaces the strategy.
     */
    public Set<String> getProcessedKeys() {
        return this.strategy.getProcessedKeys();
    }
}
