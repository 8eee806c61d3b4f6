// Stand-in for the AppLovin SDK's core (the SDK is not served): holds the settings stores, task manager, network service and logger.
package com.applovin.impl.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.applovin.impl.sdk.network.NetworkService;
import com.applovin.impl.sdk.network.PostbackService;
import com.applovin.impl.sdk.settings.SettingKey;
import com.applovin.impl.sdk.settings.SettingKey2;
import com.applovin.impl.sdk.settings.SettingsCache;
import com.applovin.impl.sdk.settings.SettingsStore;
import com.applovin.impl.sdk.state.EventCounter;
import com.applovin.impl.sdk.task.TaskManager;
import com.applovin.sdk.AppLovinSdkSettings;

/**
 * Builds one of each service, store and helper with the object, and builds the settings cache,
 * event counter, Open Measurement manager and session tracker on first request under synchronized
 * getters. The application context is static and is replaced by every constructor call, so the
 * static getters return the context of the most recently built instance.
 */
public class SdkCore {
    private static Context applicationContext;

    private final String sdkKey;
    private final boolean secondaryInstance;
    private final AppLovinSdkSettings settings;
    private final Logger2 logger = new y_2();
    private final TaskManager taskManager = new com.applovin.impl.sdk.e.o_2();
    private final DataProvider dataProvider = new DataProvider(this);
    private final NetworkService networkService = new NetworkService(this);
    private final PostbackService postbackService = new PostbackService(this);
    private final SettingsStore settingsStore;
    private SettingsCache settingsCache;
    private EventCounter eventCounter;
    private volatile boolean initialized;
    private volatile boolean shuttingDown;

    public SdkCore(String sdkKey, Context context) {
        this(sdkKey, context, false);
    }

    public SdkCore(String sdkKey, Context context, boolean secondaryInstance) {
        applicationContext = context.getApplicationContext();
        this.sdkKey = sdkKey;
        this.secondaryInstance = secondaryInstance;
        this.settings = new AppLovinSdkSettings(context);
        this.settingsStore = new SettingsStore(this);
    }

    public static Context getContext() {
        return applicationContext;
    }

    public static Context getAppContext() {
        return applicationContext;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public String getSdkKey() {
        return sdkKey;
    }

    public boolean isSecondaryInstance() {
        return secondaryInstance;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void shutdown() {
        shuttingDown = true;
        taskManager.shutdown();
    }

    public boolean isShuttingDown() {
        return shuttingDown;
    }

    private final MemoryMonitor memoryMonitor = new MemoryMonitor();
    private final IdentifierProvider deviceInfoProvider = new IdentifierProvider(this);
    private final AppInfo appInfo = new AppInfo(this);
    private final LocalData localData = new LocalData();
    private final PrivacySettings privacySettings = new PrivacySettings();

    /** Whether the publisher turned verbose logging on. */
    public boolean isVerboseLogging() {
        return settings.isVerboseLoggingEnabled();
    }

    /** The publisher's user identifier. */
    public String getUserIdentifier() {
        return settings.getUserIdentifier();
    }

    /** No app set id is read here. */
    public String getAppSetId() {
        return null;
    }

    /** The system web view's user agent, else the HTTP agent. */
    public String getUserAgent() {
        try {
            return android.webkit.WebSettings.getDefaultUserAgent(applicationContext);
        } catch (Throwable e) {
            return System.getProperty("http.agent", "");
        }
    }

    public MemoryMonitor getMemoryMonitor() {
        return memoryMonitor;
    }

    /** The identifiers. */
    public IdentifierProvider getDeviceInfoProvider() {
        return deviceInfoProvider;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public LocalData getLocalData() {
        return localData;
    }

    public PrivacySettings getPrivacySettings() {
        return privacySettings;
    }

    /** The app's data as the signal request sends it. */
    public static class AppInfo {
        private final SdkCore sdk;

        AppInfo(SdkCore sdk) {
            this.sdk = sdk;
        }

        public org.json.JSONObject getSignalData() {
            return new org.json.JSONObject(sdk.getDataProvider().getAppInfo());
        }
    }

    /** Data the SDK keeps for its requests, by name (nothing puts any here). */
    public static class LocalData {
        private final java.util.Map<String, String> data = new java.util.concurrent.ConcurrentHashMap<>();

        public java.util.Map<String, String> getAllData() {
            return new java.util.HashMap<>(data);
        }
    }

    /** What the publisher sets for privacy (nothing sets it here): whether it is on, and its user data. */
    public static class PrivacySettings {
        private volatile boolean enabled;
        private volatile String userData;

        public boolean isEnabled() {
            return enabled;
        }

        public String getUserData() {
            return userData;
        }
    }

    /** No advertising id is read here. */
    public String getAdvertisingId() {
        return null;
    }

    public String getCarrierName() {
        TelephonyManager telephony = (TelephonyManager) applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
        return telephony != null ? telephony.getNetworkOperatorName() : "";
    }

    public String getNetworkType() {
        ConnectivityManager connectivity = (ConnectivityManager) applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity != null ? connectivity.getActiveNetworkInfo() : null;
        return info != null && info.isConnected() && info.getTypeName() != null ? info.getTypeName().toLowerCase() : "none";
    }

    private final PrivacyManager privacyManager = new PrivacyManager();
    private final AdLoader adLoader = new AdLoader(this);
    private String providerName;

    private final FileManager fileManager = new FileManager(this);

    public FileManager getFileManager() {
        return fileManager;
    }

    public PrivacyManager getPrivacyManager() {
        return privacyManager;
    }

    public AdLoader getAdLoader() {
        return adLoader;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    /** Whether a mediation provider is named. */
    public boolean hasValidProvider() {
        return providerName != null && !providerName.isEmpty();
    }

    /** The test mode switch; test mode is on only when the settings turn it on. */
    public ModeManager getModeManager() {
        return modeManager;
    }

    private final ModeManager modeManager = new ModeManager();

    public static class ModeManager {
        private volatile boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }
    }

    public Logger2 getLogger() {
        return logger;
    }

    public TaskManager getTaskManager() {
        return taskManager;
    }

    public DataProvider getDataProvider() {
        return dataProvider;
    }

    public DataProvider getDataCollector() {
        return dataProvider;
    }

    /** The SDK's settings data. */
    public DataProvider getSdkSettings() {
        return getDataCollector();
    }

    /** The SDK's state data. */
    public SdkStateStore getStateStore() {
        return new SdkStateStore(getDataProvider());
    }

    public NetworkService getNetworkService() {
        return networkService;
    }

    public PostbackService getPostbackService() {
        return postbackService;
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    /** Server settings, loaded from preferences when first asked for. */
    public synchronized SettingsCache getSettingsManager() {
        if (settingsCache == null) {
            settingsCache = new SettingsCache(this);
        }
        return settingsCache;
    }

    public SettingsStore getSettingsStore() {
        return settingsStore;
    }

    public synchronized EventCounter getEventCounter() {
        if (eventCounter == null) {
            eventCounter = new EventCounter(this);
        }
        return eventCounter;
    }

    public <T> T get(SettingKey<T> key) {
        return getSettingsManager().get(key);
    }

    public <T> T getSetting(SettingKey<T> key) {
        return get(key);
    }

    public <T> T getSetting(SettingKey2<T> key, T defaultValue) {
        return settingsStore.get(key, defaultValue);
    }

    public <T> void putSetting(SettingKey2<T> key, T value) {
        settingsStore.put(key, value);
    }

    public <T> T getPreference(String key, T defaultValue, Class<?> type, SharedPreferences preferences) {
        return SettingsStore.readValue(key, defaultValue, type, preferences);
    }

    public <T> void putPreference(String key, T value, SharedPreferences.Editor editor) {
        settingsStore.putValueWithEditor(key, value, editor);
    }

    public void clearPreferences(SharedPreferences preferences) {
        settingsStore.clearPreferences(preferences);
    }

    private com.applovin.impl.sdk.viewability.OmSdkManager openMeasurementManager;

    /** The Open Measurement manager. */
    public synchronized com.applovin.impl.sdk.viewability.OmSdkManager getOpenMeasurementManager() {
        if (openMeasurementManager == null) {
            openMeasurementManager = new com.applovin.impl.sdk.viewability.OmSdkManager(this);
        }
        return openMeasurementManager;
    }

    private ActivityTracker sessionTracker;
    private final AdService adService = new AdService(this);

    /** The app's session: whether it is in front. */
    public synchronized ActivityTracker getSessionTracker() {
        if (sessionTracker == null) {
            sessionTracker = new ActivityTracker();
        }
        return sessionTracker;
    }

    public AdService getAdService() {
        return adService;
    }
}
