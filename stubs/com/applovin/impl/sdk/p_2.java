// Stand-in for the AppLovin SDK's core under its short names (the SDK is not served): the same core as SdkCore.
package com.applovin.impl.sdk;

import android.content.Context;

public class p_2 extends SdkCore {
    private final PostbackTracker postbackTracker = new PostbackTracker(this);
    private final PersistentPostbacks persistentPostbacks = new PersistentPostbacks(this);

    public p_2(String sdkKey, Context context) {
        super(sdkKey, context);
    }

    public p_2(String sdkKey, Context context, boolean secondaryInstance) {
        super(sdkKey, context, secondaryInstance);
    }

    /** The tracker of postbacks' outcomes. */
    public PostbackTracker ab() {
        return postbackTracker;
    }

    private final com.applovin.impl.mediation.MediationService mediationService = new com.applovin.impl.mediation.MediationService(this);
    private final AdCache adCache = new AdCache();
    private android.app.Activity currentActivity;

    private final com.applovin.impl.mediation.h_2 mediatedAdNotifications = new com.applovin.impl.mediation.h_2();

    /** The listeners told of each loaded mediated ad. */
    public com.applovin.impl.mediation.h_2 ar() {
        return mediatedAdNotifications;
    }

    /** The mediation service. */
    public com.applovin.impl.mediation.MediationService ap() {
        return mediationService;
    }

    /** The loaded-ad cache. */
    public AdCache at() {
        return adCache;
    }

    /** The ad units being loaded. */
    public AdCache au() {
        return adCache;
    }

    /** The advertising info. */
    public AdvertisingInfo av() {
        return new AdvertisingInfo(getAdvertisingId());
    }

    /** The event counters. */
    public com.applovin.impl.sdk.state.EventCounter P() {
        return getEventCounter();
    }

    /** The public SDK object for this core's key. */
    public com.applovin.sdk.AppLovinSdk K() {
        return com.applovin.sdk.AppLovinSdk.getInstance(getSdkKey(), getSettings(), y());
    }

    /** The activity in front: the one handed in, else the one the tracker saw last. */
    public android.app.Activity x() {
        return currentActivity != null ? currentActivity : activityTracker.a();
    }

    private final com.applovin.impl.b.a.b_2 consentFlowSettings = new com.applovin.impl.b.a.b_2();

    /** The terms and privacy flow settings. */
    public com.applovin.impl.b.a.b_2 ae() {
        return consentFlowSettings;
    }

    private final IdentifierProvider identifierProvider = new IdentifierProvider(this);

    /** The identifiers. */
    public IdentifierProvider Q() {
        return identifierProvider;
    }

    private final AdapterState adapterState = new AdapterState();
    private final MediationInit mediationInit = new MediationInit(adapterState);

    /** The mediation adapters. */
    public AdapterState an() {
        return adapterState;
    }

    /** The mediation initialisation. */
    public MediationInit ao() {
        return mediationInit;
    }

    /** The publisher's settings. */
    public com.applovin.sdk.AppLovinSdkSettings C() {
        return getSettings();
    }

    private final ActivityTracker activityTracker = new ActivityTracker();
    private final MemoryMonitor memoryMonitor = new MemoryMonitor();
    private final ConnectivityMonitor connectivityMonitor = new ConnectivityMonitor(this);
    private final EventTracker eventTracker = new EventTracker(this);
    private final AppHub appHub = new AppHub();
    private final DebuggerLauncher debuggerLauncher = new DebuggerLauncher(this);
    private final HtmlCache htmlCache = new HtmlCache();

    /** The session and activity tracking. */
    public ActivityTracker W() {
        return activityTracker;
    }

    /** The activity lifecycle. */
    public ActivityTracker w() {
        return activityTracker;
    }

    /** The activity lifecycle of the app the context belongs to. */
    public static ActivityTracker a(Context context) {
        return new ActivityTracker();
    }

    /** The app's text under that resource id. */
    public static String a(int resourceId) {
        return y().getString(resourceId);
    }

    public MemoryMonitor getMemoryMonitor() {
        return memoryMonitor;
    }

    /** The memory monitor. */
    public MemoryMonitor ac() {
        return memoryMonitor;
    }

    /** The connectivity monitor. */
    public ConnectivityMonitor af() {
        return connectivityMonitor;
    }

    /** The app data collection. */
    public AppHub ai() {
        return appHub;
    }

    /** The event tracker. */
    public EventTracker G() {
        return eventTracker;
    }

    /** The mediation debugger launch. */
    public DebuggerLauncher as() {
        return debuggerLauncher;
    }

    /** The ad HTML cache. */
    public HtmlCache ag() {
        return htmlCache;
    }

    /** Whether the core is initialised. */
    public boolean d() {
        return isInitialized();
    }

    /** Whether this is a secondary instance. */
    public boolean e() {
        return isSecondaryInstance();
    }

    /** Whether test mode is on. */
    public boolean f() {
        return getModeManager().isEnabled();
    }

    /** Turns verbose logging on. */
    public void i() {
        getSettings().setVerboseLogging(true);
        Logger2.setVerbose(true);
    }

    /** Marks the core initialised or not. */
    public void a(boolean initialized) {
        setInitialized(initialized);
    }

    /** Names the mediation provider. */
    public void a(String provider) {
        setProviderName(provider);
    }

    /** The publisher's user identifier. */
    public String s() {
        return getSettings().getUserIdentifier();
    }

    /** The postback service. */
    public com.applovin.impl.sdk.network.PostbackService al() {
        return getPostbackService();
    }

    /** The sender of persistent postbacks. */
    public PersistentPostbacks aa() {
        return persistentPostbacks;
    }

    /** The application context. */
    public static Context y() {
        return getApplicationContext();
    }

    /** The logger. */
    public y_2 L() {
        return (y_2) getLogger();
    }

    /** The task manager. */
    public com.applovin.impl.sdk.e.o_2 M() {
        return (com.applovin.impl.sdk.e.o_2) getTaskManager();
    }

    private final DataProvider dataProvider = new DataProvider(this);
    private final DataProvider dataCollector = new DataProvider(this);
    private final CustomRequestData customRequestData = new CustomRequestData();
    private final String sessionId = java.util.UUID.randomUUID().toString();
    private SettingsManager settingsManager;

    /** The device and app data provider. */
    public DataProvider R() {
        return dataProvider;
    }

    /** The device and app data collector. */
    public DataProvider S() {
        return dataCollector;
    }

    @Override
    public DataProvider getDataProvider() {
        return dataProvider;
    }

    @Override
    public DataProvider getDataCollector() {
        return dataCollector;
    }

    /** The publisher's extra request data. */
    public CustomRequestData E() {
        return customRequestData;
    }

    /** This run's session identifier. */
    public String B() {
        return sessionId;
    }

    /** The server settings. */
    public synchronized SettingsManager N() {
        if (settingsManager == null) {
            settingsManager = new SettingsManager(this);
        }
        return settingsManager;
    }

    /** A server setting. */
    public <T> T a(com.applovin.impl.sdk.settings.SettingKey<T> key) {
        return get(key);
    }

    /** A server setting that lists values. */
    public java.util.List<String> b(com.applovin.impl.sdk.settings.SettingKey<String> key) {
        return getSettingsManager().getList(key);
    }

    /** Stores a preference. */
    public <T> void a(com.applovin.impl.sdk.settings.SettingKey2<T> key, T value) {
        putSetting(key, value);
    }

    /** A preference, or the default. */
    public <T> T b(com.applovin.impl.sdk.settings.SettingKey2<T> key, T defaultValue) {
        return getSetting(key, defaultValue);
    }

    /** Removes a preference. */
    public <T> void b(com.applovin.impl.sdk.settings.SettingKey2<T> key) {
        getSettingsStore().remove2(key);
    }

    /** A preference from the given store, or the default. */
    public <T> T b(com.applovin.impl.sdk.settings.SettingKey2<T> key, T defaultValue, android.content.SharedPreferences preferences) {
        return getSettingsStore().getFrom(key, defaultValue, preferences);
    }

    /** Stores a preference in the given store. */
    public <T> void a(com.applovin.impl.sdk.settings.SettingKey2<T> key, T value, android.content.SharedPreferences preferences) {
        getSettingsStore().putTo(key, value, preferences);
    }

    @Override
    public ActivityTracker getSessionTracker() {
        return activityTracker;
    }
}
