/*
 * Initializes the SDK from a caller-supplied argument map and then drains locally stored report
 * data through a Handler bound to the main looper. init copies the context and map entries into
 * fields and the shared AppInfoCache. It starts plugin classes by reflection from the cached
 * settings, syncs two global key values between a key-value file or SharedPreferences and
 * ConfigStore, runs a reflective startup routine, and finally calls reportPendingData.
 * reportPendingData reads the campaign, event and report tables on a background thread and posts
 * each batch to mainHandler, whose handleMessage sends it on through ReportSender or
 * ReportManager. The initialized flag turns every later init call into a resend of pending data,
 * and applySetting runs whenever AppInfoCache signals a change, refreshing hosts and URLs from the
 * cached SdkConfig.
 */
package com.mbridge.msdk.foundation.controller.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.plugin.PluginBridge;
import com.mbridge.msdk.cache.CacheManager;
import com.mbridge.msdk.cache.SdkConfig;
import com.mbridge.msdk.cache.AdLoader;
import com.mbridge.msdk.cache.defaults.DefaultUrls;
import com.mbridge.msdk.foundation.controller.authoritycontroller.AuthorityChecker;
import com.mbridge.msdk.foundation.db.CampaignDao;
import com.mbridge.msdk.foundation.db.DatabaseManager;
import com.mbridge.msdk.foundation.db.EventDao;
import com.mbridge.msdk.foundation.db.ReportDao;
import com.mbridge.msdk.foundation.entity.CampaignRecord;
import com.mbridge.msdk.foundation.entity.EventListSerializer;
import com.mbridge.msdk.foundation.entity.PlacementInfo;
import com.mbridge.msdk.foundation.entity.ReportEvent;
import com.mbridge.msdk.foundation.same.GlobalConfig;
import com.mbridge.msdk.foundation.same.directory.DirectoryManager;
import com.mbridge.msdk.foundation.same.directory.DirectoryType;
import com.mbridge.msdk.foundation.same.net.NetworkInitializer;
import com.mbridge.msdk.foundation.same.net.host.HostConfig;
import com.mbridge.msdk.foundation.same.report.ReportManager;
import com.mbridge.msdk.foundation.same.report.ReportSender;
import com.mbridge.msdk.foundation.same.report.schedule.ReportScheduler;
import com.mbridge.msdk.foundation.same.report.crash.CrashReporter;
import com.mbridge.msdk.foundation.tools.AppInfo;
import com.mbridge.msdk.foundation.tools.DeviceUtils;
import com.mbridge.msdk.foundation.tools.FastKV;
import com.mbridge.msdk.foundation.tools.FileUtils;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.foundation.tools.NameResolver;
import com.mbridge.msdk.foundation.store.config.ConfigStore;
import com.mbridge.msdk.foundation.same.thread.ThreadPools;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import env.Omid;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A process-wide singleton: every caller shares the fields below, so values set by one init call
 * stay visible to all later calls and to the Handler and background thread.
 */
public class SdkBootstrap {
    /**
     * volatile is required by the double-checked locking in getInstance, so that another thread
     * never sees a reference to a partly constructed object.
     */
    private static volatile SdkBootstrap instance = null;
    String appKey;
    private String userId;
    private String channel;
    private String extraParams;
    /**
     * Bound to the main looper, so every message code is handled on the main thread whatever
     * thread posted it, including the background thread in reportPendingData.
     */
    Handler mainHandler;
    Context context;
    String appId;
    /**
     * Set only as the last step of a full init; while it is true, init takes the short resend-only
     * path.
     */
    private boolean initialized = false;
    public final int msgTypeOne = 1;
    /**
     * Payloads by code: 2 carries a List of CampaignRecord, 3 a File, 4 and 5 a String, and 6 any
     * object that is used only if it is a String.
     */
    public final int msgTypeBatchEvents = 2;
    public final int msgTypeFileReport = 3;
    public final int msgTypeLargeReport = 4;
    public final int msgTypeTextReport = 5;
    public final int msgTypeSimpleReport = 6;
    private boolean pending = false;
    private int pluginType;
    private Map<String, Object> pluginParams;
    private PluginBridge pluginBridge;
    /**
     * Stays null until isFirstLaunch can read SharedPreferences; null means the answer has not
     * been computed yet.
     */
    private AtomicBoolean firstLaunch = null;
    /**
     * Built only when init finds a first launch; afterwards a non-null value selects the key-value
     * branch of the key sync.
     */
    private FastKV kvStore = null;

    private SdkBootstrap() {
        // The Handler is created in the private constructor, so it exists from the first
        // getInstance call, before init has stored any context.
        mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public final void handleMessage(Message msg) {
                // One catch covers every case, so a malformed payload only logs a warning and
                // never escapes into the main looper.
                try {
                    switch (msg.what) {
                        case msgTypeBatchEvents:
                            // The instanceof check guards against other payload types, but the
                            // element type is unchecked; a list holding other objects would fail
                            // at get and be caught below.
                            if (msg.obj instanceof List<?>) {
                                List<CampaignRecord> itemList = (List<CampaignRecord>) msg.obj;
                                if (itemList != null && itemList.size() > 0) {
                                    // A single sender is reused for the whole batch rather than
                                    // one per record.
                                    ReportSender reportSender = new ReportSender(context, 0);
                                    for (int i = 0; i < itemList.size(); i++) {
                                        CampaignRecord item = itemList.get(i);
                                        // The flag is true only for the final index; for a list of
                                        // three records sendEvent receives false, false, true.
                                        Boolean isLast = false;
                                        if (i == itemList.size() - 1) {
                                            isLast = true;
                                        }
                                        reportSender.sendEvent(item, isLast);
                                    }
                                }
                            }
                            break;

                        case msgTypeFileReport:
                            // A payload that is not a File throws ClassCastException here, which
                            // the outer catch logs.
                            File file = (File) msg.obj;
                            if (file != null) {
                                String appSignKey = FileUtils.readText(file);
                                if (!TextUtils.isEmpty(appSignKey)) {
                                    // The file text is split, and only the first piece is passed
                                    // to sendFile together with the file; empty or unreadable text
                                    // skips the file.
                                    String[] appSignKeys = appSignKey.split(StringDecoder.StringDecoder.decode(""));
                                    if (appSignKeys.length > 0) {
                                        String rewardDataKey = appSignKeys[0];

                                        new ReportSender(context).sendFile(rewardDataKey, file);
                                    }
                                }
                            }
                            break;

                        case msgTypeLargeReport: {
                            String jsonText = (String) msg.obj;
                            if (!TextUtils.isEmpty(jsonText)) {
                                // A ready ReportManager takes the JSON; otherwise the text goes
                                // straight out through a new ReportSender. Codes 5 and 6 follow
                                // the same rule.
                                boolean b = ReportManager.getInstance().isReady();
                                if (b) {
                                    ReportManager.getInstance().submit(jsonText);
                                } else {
                                    ReportSender reportSender = new ReportSender(context, 0);
                                    reportSender.send(StringDecoder.StringDecoder.decode(""), jsonText, null, null);
                                }
                            }
                        }
                        break;

                        case msgTypeTextReport: {
                            String jsonText = (String) msg.obj;
                            if (!TextUtils.isEmpty(jsonText)) {
                                boolean b = ReportManager.getInstance().isReady();
                                if (b) {
                                    ReportManager.getInstance().submit(jsonText);
                                } else {
                                    ReportSender reportSender = new ReportSender(context, 0);
                                    reportSender.send(StringDecoder.StringDecoder.decode(""), jsonText, null, null);
                                }
                            }
                        }
                        break;

                        case msgTypeSimpleReport: {
                            Object obj = msg.obj;
                            // Unlike codes 4 and 5, which cast directly and throw on a non-String,
                            // this case silently ignores any other payload type.
                            if (obj != null && obj instanceof String) {
                                String report = (String) obj;
                                if (!TextUtils.isEmpty(report)) {
                                    boolean b = ReportManager.getInstance().isReady();
                                    if (b) {
                                        ReportManager.getInstance().submit(report);
                                    } else {
                                        ReportSender reportSender = new ReportSender(context, 0);
                                        reportSender.send(StringDecoder.StringDecoder.decode(""), report, null, null);
                                    }
                                }
                            }
                        }
                        break;

                        case 9: {
                            // The payload must be an SdkConfig; null or another type throws, and
                            // the outer catch logs it.
                            SdkConfig config = (SdkConfig) msg.obj;
                            // The crash reporter is registered only when getSplashEnabled returns
                            // exactly 1.
                            if (config.getSplashEnabled() == 1) {
                                CrashReporter.getInstance(context).register();
                            }
                        }
                        break;
                    }
                } catch (Exception e) {
                    Logger2.w(StringDecoder.StringDecoder.decode(""), e.getMessage());
                }
            }
        };
    }

    /**
     * The class is resolved by name, and its getter is invoked with a null receiver, so it must be
     * static. The declared no-arg method is then called on the returned instance; any Throwable,
     * including a missing class, is logged so init carries on.
     */
    final void invokeStartup() {
        try {
            Class<?> startupClass = Class.forName(StringDecoder.StringDecoder.decode(""));
            Method instanceGetter = startupClass.getMethod(StringDecoder.StringDecoder.decode(""));
            Object startupInstance = instanceGetter.invoke(null);
            Method startMethod = startupClass.getDeclaredMethod(
                    StringDecoder.StringDecoder.decode(""));
            startMethod.invoke(startupInstance);
        } catch (Throwable e) {
            Logger2.e(StringDecoder.StringDecoder.decode(""), e.getMessage(), e);
        }
    }

    /**
     * The answer is computed once and cached: a stored count of 0, which is also the default when
     * the key is absent, means a first launch; a count of 3, for example, caches false. With no
     * context it returns true without caching, so a later call can still read the real value.
     */
    public final boolean isFirstLaunch() {
        if (context != null && firstLaunch == null) {
            SharedPreferences sharedPrefs = context.getSharedPreferences(StringDecoder.StringDecoder.decode(""), Context.MODE_PRIVATE);
            int launchCount = sharedPrefs.getInt(StringDecoder.StringDecoder.decode(""), 0);
            firstLaunch = new AtomicBoolean(true);
            firstLaunch.set(launchCount == 0);
        }
        return firstLaunch == null || firstLaunch.get();
    }

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, so later
     * calls skip synchronization.
     */
    public static SdkBootstrap getInstance() {
        if (instance == null) {
            synchronized (SdkBootstrap.class) {
                if (instance == null) {
                    instance = new SdkBootstrap();
                }
            }
        }
        return instance;
    }

    /**
     * Passing null removes every queued message and callback, including undelivered report batches
     * and the delayed refresh that init posts.
     */
    public final void clearMessages() {
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Each call starts a new raw thread, and nothing stops two calls from running at once. The
     * thread only reads storage and posts messages; all sending happens later on the main thread
     * through handleMessage.
     */
    public final void reportPendingData() {
        new Thread(new Runnable() {
            @Override
            public final void run() {
                try {
                    // Scheduling runs first, so it still happens when the database reads below
                    // throw and end the thread early.
                    ReportScheduler.schedule();
                    List<CampaignRecord> itemList = null;
                    if (context != null) {
                        // The campaign table is read only when it has rows, and only when a
                        // context exists.
                        if (CampaignDao.getInstance(DatabaseManager.getInstance(context)).count() > 0) {
                            itemList = CampaignDao.getInstance(DatabaseManager.getInstance(context)).query(5);
                        }
                    }

                    if (itemList != null && itemList.size() > 0) {
                        Message msg = mainHandler.obtainMessage();
                        msg.what = msgTypeBatchEvents;
                        msg.obj = itemList;
                        mainHandler.sendMessage(msg);
                    }

                    DatabaseManager databaseManager = DatabaseManager.getInstance(context);
                    EventDao eventDao = EventDao.getInstance(databaseManager);
                    // The thresholds differ: exactly 20 stored events are sent as one serialized
                    // batch, while the report table needs 21 or more rows before a batch is built.
                    if (eventDao.count() >= 20) {
                        String jsonSource = EventListSerializer.serialize(eventDao.query(20));

                        Message msg = Message.obtain();
                        msg.obj = jsonSource;
                        msg.what = msgTypeLargeReport;
                        mainHandler.sendMessage(msg);
                    }

                    ReportDao reportDao = ReportDao.getInstance(databaseManager);
                    if (reportDao.count() > 20) {
                        List<ReportEvent> reportBatch = reportDao.query(20);
                        String reportText = null;
                        // An empty batch leaves reportText null, and the message is still posted;
                        // handleMessage then drops it through its isEmpty check.
                        if (reportBatch != null && reportBatch.size() > 0) {
                            StringBuffer sb = new StringBuffer();
                            for (ReportEvent rev : reportBatch) {

                                // The authority check runs once per record and decides whether the
                                // tag and extra fields are included; the fields before them are
                                // appended in the same order in both branches.
                                if (AuthorityChecker.getInstance().isAllowed(StringDecoder.StringDecoder.decode(""))) {
                                    sb.append(StringDecoder.StringDecoder.decode("") + rev.getName());
                                    sb.append(StringDecoder.StringDecoder.decode("") + rev.getValue());
                                    sb.append(StringDecoder.StringDecoder.decode("") + rev.getTime());
                                    sb.append(StringDecoder.StringDecoder.decode("") + rev.getSource());
                                    sb.append(StringDecoder.StringDecoder.decode(""));
                                    sb.append(StringDecoder.StringDecoder.decode("") + rev.getData());
                                    sb.append(StringDecoder.StringDecoder.decode("") + rev.getTag());
                                    sb.append(StringDecoder.StringDecoder.decode("") + rev.getExtra());
                                } else {
                                    sb.append(StringDecoder.StringDecoder.decode("") + rev.getName());
                                    sb.append(StringDecoder.StringDecoder.decode("") + rev.getValue());
                                    sb.append(StringDecoder.StringDecoder.decode("") + rev.getTime());
                                    sb.append(StringDecoder.StringDecoder.decode("") + rev.getSource());
                                    sb.append(StringDecoder.StringDecoder.decode(""));
                                    sb.append(StringDecoder.StringDecoder.decode("") + rev.getData());
                                }

                                // An extra segment is added only for records whose flag is 1.
                                if (rev.getFlag() == 1) {
                                    sb.append(StringDecoder.StringDecoder.decode(""));
                                }
                                // Every record ends with its line field and a newline, so the
                                // finished text holds one record per line.
                                sb.append(StringDecoder.StringDecoder.decode("") + rev.getLine() + "\n");
                            }
                            reportText = sb.toString();
                        }

                        Message msg = Message.obtain();
                        msg.obj = reportText;
                        msg.what = msgTypeTextReport;
                        mainHandler.sendMessage(msg);
                    }

                    // Each name in the cache directory becomes a File built from the directory
                    // path, the separator and the name, posted as a code 3 message; a missing or
                    // empty directory posts nothing.
                    String cachePathString = DirectoryManager.getDirectoryPath(DirectoryType.CACHE);
                    String key = StringDecoder.StringDecoder.decode("");
                    File cacheDir = new File(cachePathString);
                    if (cacheDir.exists() && cacheDir.isDirectory()) {
                        if (cacheDir.list().length > 0) {
                            for (String childFileName : cacheDir.list()) {
                                File childFile = new File(cachePathString + key + childFileName);
                                Message msg = Message.obtain();
                                msg.obj = childFile;
                                msg.what = msgTypeFileReport;
                                mainHandler.sendMessage(msg);
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger2.w(StringDecoder.StringDecoder.decode(""), e.getMessage());
                }
            }
        }).start();
    }

    /**
     * argMap must be non-null, or containsKey throws. A null context returns at once and leaves
     * all state untouched.
     */
    public final void init(final Map argMap, final Context context) {
        if (context == null) {
            return;
        }

        // appId is read before the resend-only check, so repeated init calls can still update it.
        if (argMap.containsKey(StringDecoder.StringDecoder.decode(""))) {
            this.appId = (String) argMap.get(StringDecoder.StringDecoder.decode(""));
        }

        // The application context is kept instead of the caller's, so the singleton does not hold
        // on to a short-lived component.
        this.context = context.getApplicationContext();

        AppInfoCache.getInstance().setContext(this.context);

        try {
            // A value that is not a String throws ClassCastException, which is caught and printed
            // without stopping init.
            String kv = (String) argMap.get(StringDecoder.StringDecoder.decode(""));
            if (!TextUtils.isEmpty(kv)) {
                ConfigStore.getInstance().put(StringDecoder.StringDecoder.decode(""), kv);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // This runs on every init call, including the resend-only path, and its failures are
        // ignored.
        try {
            NetworkInitializer.init(this.context);
        } catch (Exception e) {
        }

        // After the first full init, every later call stops here and only sends pending reports.
        if (initialized) {
            // reinit
            ReportSender reportSender = new ReportSender(context);
            reportSender.sendPending();
            return;
        }

        // Here and in the resend branch above, context is the method parameter, not the stored
        // application context.
        DeviceUtils.initDevice(context);

        if (argMap.containsKey(StringDecoder.StringDecoder.decode(""))) {
            this.appId = (String) argMap.get(StringDecoder.StringDecoder.decode(""));
        }

        if (argMap.containsKey(StringDecoder.StringDecoder.decode(""))) {
            this.appKey = (String) argMap.get(StringDecoder.StringDecoder.decode(""));
        }

        if (argMap.containsKey(StringDecoder.StringDecoder.decode(""))) {
            this.userId = (String) argMap.get(StringDecoder.StringDecoder.decode(""));
        }

        if (argMap.containsKey(StringDecoder.StringDecoder.decode(""))) {
            this.channel = (String) argMap.get(StringDecoder.StringDecoder.decode(""));
        }

        if (argMap.containsKey(StringDecoder.StringDecoder.decode(""))) {
            this.extraParams = (String) argMap.get(StringDecoder.StringDecoder.decode(""));
        }

        // The cached setting is scanned for placements of the two handled types. Each one loads a
        // class by name, constructs it with an empty string and the payload, and invokes a no-arg
        // method. One failure skips the remaining placements, but init continues.
        try {
            SdkConfig config = CacheManager.getInstance().loadSetting(AppInfoCache.getInstance().getAppId());
            if (config != null) {
                List<PlacementInfo> campaignList = config.getCampaignList();
                if (campaignList != null && campaignList.size() > 0) {
                    for (PlacementInfo campaign : campaignList) {
                        if (campaign.getType() == 287) {
                            String classPath = StringDecoder.StringDecoder.decode("");
                            Class<?> pluginClass = Class.forName(classPath);
                            if (this.context != null) {
                                Constructor<?> constructor = pluginClass.getConstructor(String.class, String.class);
                                Object pluginInstance = constructor.newInstance("", campaign.getPayload());
                                if (pluginInstance != null) {
                                    Method startMethod = pluginClass.getMethod(StringDecoder.StringDecoder.decode(""));
                                    startMethod.invoke(pluginInstance);
                                }
                            }
                        } else if (campaign.getType() == 94) {
                            String classPath = StringDecoder.StringDecoder.decode("");
                            Class<?> pluginClass = Class.forName(classPath);
                            Constructor<?> constructor = pluginClass.getConstructor(String.class, String.class);
                            Object pluginInstance = constructor.newInstance("", campaign.getPayload());
                            if (pluginInstance != null) {
                                Method startMethod = pluginClass.getMethod(StringDecoder.StringDecoder.decode(""));
                                startMethod.invoke(pluginInstance);
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            if (MBridgeConstans.DEBUG) {
                e.printStackTrace();
            }
            // 拉起异常 不阻断sdk正常逻辑
        }
        // Map keys that were absent leave these fields at their previous values, which are null on
        // the first call.
        AppInfoCache.getInstance().setAppId(appId);
        AppInfoCache.getInstance().setDeviceId(appKey);
        AppInfoCache.getInstance().setUserId(userId);
        AppInfoCache.getInstance().setSessionKey(channel);

        // mainHandler is passed along with the observer; each signaled key is handed to
        // applySetting, which refreshes hosts and may request new settings.
        AppInfoCache.getInstance().initialize(new AppSignObserver() {
            @Override
            public void onXSigChangeObserved(final String appSignKey) {
                applySetting(appSignKey);
            }
        }, mainHandler);

        Context c = this.context.getApplicationContext();
        try {
            Omid.activate(c);
            // When activation leaves Omid inactive, a status report is sent with four empty
            // fields. Only IllegalArgumentException is caught here, so other failures leave init
            // before initialized is set.
            if (!Omid.isActive()) {
                ReportSender reportSender = new ReportSender(c, 0);
                reportSender.sendStatus("", "", "", "", StringDecoder.StringDecoder.decode(""));
            }
        } catch (IllegalArgumentException e) {
            Logger2.e(StringDecoder.StringDecoder.decode(""), e.getMessage(), e);
        }

        // Two global keys are synced between a store and ConfigStore: non-empty stored values win
        // and overwrite GlobalConfig and ConfigStore, otherwise any GlobalConfig values are
        // written into the store. The key-value file is used when it was built; otherwise
        // SharedPreferences is used.
        Context prefsContext = this.context.getApplicationContext();
        try {
            String storedFirst = "";
            String storedSecond = "";

            // The key-value store is built only on a first launch, and a failing builder falls
            // back to SharedPreferences.
            if (isFirstLaunch() && kvStore == null) {
                try {
                    kvStore = new FastKV.Builder(DirectoryManager.getDirectoryPath(DirectoryType.DATABASE), NameResolver.resolve(StringDecoder.StringDecoder.decode(""))).build();
                } catch (Exception e) {
                    kvStore = null;
                }
            }

            if (kvStore != null) {
                try {
                    // If the first read throws, both values stay empty, because the second read
                    // sits inside the first try.
                    storedFirst = kvStore.getString(NameResolver.resolve(StringDecoder.StringDecoder.decode("")), "");

                    // the second value is only read when the first one could be read
                    try {
                        storedSecond = kvStore.getString(NameResolver.resolve(StringDecoder.StringDecoder.decode("")), "");
                    } catch (Exception e) {
                        //pass
                    }
                } catch (Exception e) {
                    storedFirst = "";
                }

                // GlobalConfig is seeded from ConfigStore only when both keys are empty, so values
                // already set elsewhere are kept.
                if (TextUtils.isEmpty(GlobalConfig.keyOne) && TextUtils.isEmpty(GlobalConfig.keyTwo)) {
                    GlobalConfig.keyOne = ConfigStore.getInstance().get(StringDecoder.StringDecoder.decode(""));
                    GlobalConfig.keyTwo = ConfigStore.getInstance().get(StringDecoder.StringDecoder.decode(""));
                }

                // Example: a stored pair of "a" and empty overwrites GlobalConfig and ConfigStore
                // with "a" and empty; an empty stored pair with GlobalConfig "x" and "y" writes
                // "x" and "y" into the key-value file.
                if (!TextUtils.isEmpty(storedFirst) || !TextUtils.isEmpty(storedSecond)) {
                    // put
                    GlobalConfig.keyOne = storedFirst;
                    GlobalConfig.keyTwo = storedSecond;
                    ConfigStore.getInstance().put(StringDecoder.StringDecoder.decode(""), GlobalConfig.keyOne);
                    ConfigStore.getInstance().put(StringDecoder.StringDecoder.decode(""), GlobalConfig.keyTwo);
                } else {
                    if (!TextUtils.isEmpty(GlobalConfig.keyOne) || !TextUtils.isEmpty(GlobalConfig.keyTwo)) {
                        // get
                        try {
                            kvStore.putString(NameResolver.resolve(StringDecoder.StringDecoder.decode("")), GlobalConfig.keyOne);
                            kvStore.putString(NameResolver.resolve(StringDecoder.StringDecoder.decode("")), GlobalConfig.keyTwo);
                        } catch (Exception e) {
                        }
                    }
                }
            } else {
                SharedPreferences sharedPrefs = prefsContext.getSharedPreferences(NameResolver.resolve(StringDecoder.StringDecoder.decode("")), Context.MODE_PRIVATE);
                if (sharedPrefs != null) {
                    storedFirst = sharedPrefs.getString(NameResolver.resolve(StringDecoder.StringDecoder.decode("")), "");
                    storedSecond = sharedPrefs.getString(NameResolver.resolve(StringDecoder.StringDecoder.decode("")), "");
                }

                if (TextUtils.isEmpty(GlobalConfig.keyOne) && TextUtils.isEmpty(GlobalConfig.keyTwo)) {
                    GlobalConfig.keyOne = ConfigStore.getInstance().get(StringDecoder.StringDecoder.decode(""));
                    GlobalConfig.keyTwo = ConfigStore.getInstance().get(StringDecoder.StringDecoder.decode(""));
                }

                // The same rule as the key-value branch with the test inverted: an empty stored
                // pair writes non-empty GlobalConfig values into the preferences, and any stored
                // value overwrites GlobalConfig and ConfigStore.
                if (TextUtils.isEmpty(storedFirst) && TextUtils.isEmpty(storedSecond)) {
                    if (!TextUtils.isEmpty(GlobalConfig.keyOne) || !TextUtils.isEmpty(GlobalConfig.keyTwo)) {
                        // get
                        if (sharedPrefs != null) {
                            SharedPreferences.Editor editor = sharedPrefs.edit();
                            editor.putString(NameResolver.resolve(StringDecoder.StringDecoder.decode("")), GlobalConfig.keyOne);
                            editor.putString(NameResolver.resolve(StringDecoder.StringDecoder.decode("")), GlobalConfig.keyTwo);
                            // apply commits to memory at once and writes to disk in the
                            // background, so init does not block on the write.
                            editor.apply();
                        }
                    }
                } else {
                    // put
                    GlobalConfig.keyOne = storedFirst;
                    GlobalConfig.keyTwo = storedSecond;

                    ConfigStore.getInstance().put(StringDecoder.StringDecoder.decode(""), GlobalConfig.keyOne);
                    ConfigStore.getInstance().put(StringDecoder.StringDecoder.decode(""), GlobalConfig.keyTwo);
                }
            }
        } catch (Throwable e) {
            Logger2.e(StringDecoder.StringDecoder.decode(""), e.getMessage(), e);
        }

        // With the flag set, the startup always goes through the executor. Otherwise a main-thread
        // caller also uses the executor, while any other caller runs it synchronously on its own
        // thread.
        try {
            if (MBridgeConstans.INIT_UA_IN) {
                ThreadPools.getDefaultExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        invokeStartup();
                    }
                });
            } else {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    ThreadPools.getDefaultExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            invokeStartup();
                        }
                    });
                } else {
                    invokeStartup();
                }
            }
        } catch (Exception e) {
            Logger2.w(StringDecoder.StringDecoder.decode(""), e.getMessage());
        }

        // Pending data is drained only after the keys and the startup call, and before initialized
        // is set.
        reportPendingData();
        AppInfo.load(this.context);
        // Any exception that escapes an earlier step leaves this false, so the next init call runs
        // the full path again.
        initialized = true;

        // The configured value is used as a delay in milliseconds: 5000 runs the refresh on the
        // main thread five seconds later, while exactly 1300 schedules nothing.
        long clickInterval = CacheManager.getInstance().getSettingOrDefault(appId).getClickBatchSize();
        if (clickInterval != 1300) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // context here is init's parameter, which shadows the field, so the refresh
                    // gets the context the caller passed in.
                    DeviceUtils.scheduleRefresh(context);
                }
            }, clickInterval);
        }
    }

    /**
     * Does nothing until the SDK factory reports COMPLETED. It stores the params and type, creates
     * the PluginBridge once, and queries only when the map holds the checked key with the int
     * value 0.
     */
    public final void loadPlugin(Map<String, Object> params, int pluginType) {
        if (MBridgeSDKFactory.getMBridgeSDK().getStatus() != MBridgeSDK.PLUGIN_LOAD_STATUS.COMPLETED) {
            return;
        }
        this.pluginParams = params;
        this.pluginType = pluginType;
        AppInfoCache.getInstance().getAppId();
        if (params != null) {
            if (pluginBridge == null) {
                pluginBridge = new PluginBridge();
            }

            try {
                if (this.pluginParams != null && this.pluginParams.size() > 0) {
                    if (this.pluginParams.containsKey(StringDecoder.StringDecoder.decode(""))) {
                        // The value is unboxed to int; a null or non-Integer value throws, and the
                        // catch below prints it.
                        int iNew = (int) pluginParams.get(StringDecoder.StringDecoder.decode(""));
                        if (iNew == 0) {
                            queryPlugin(pluginParams, pluginType);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A new instance is made through the public no-arg constructor, then the method taking a Map
     * and an int is invoked with the same params and type; any failure is printed.
     */
    private void queryPlugin(Map<String, Object> pluginParams, int pluginType) {
        try {
            Class classTwo = Class.forName(StringDecoder.StringDecoder.decode(""));
            Method queryTwo = classTwo.getMethod(StringDecoder.StringDecoder.decode(""), Map.class, int.class);
            Object o = classTwo.newInstance();
            queryTwo.invoke(o, pluginParams, pluginType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The parameter shadows the appId field; it holds the key passed by the AppInfoCache observer.
     * A cached config supplies the Omid URLs, and with no config both URLs reset to DefaultUrls.
     */
    private void applySetting(String appId) {
        if (CacheManager.getInstance() != null) {
            CacheManager cacheManager = CacheManager.getInstance();
            if (cacheManager != null) {
                SdkConfig config = cacheManager.loadSetting(appId);
                if (config != null) {
                    MBridgeConstans.OMID_JS_SERVICE_URL = config.getOmidJsServiceUrl();
                    MBridgeConstans.OMID_JS_H5_URL = config.getOmidJsH5Url();
                    // Each host is replaced only when the config has a non-empty value, and its
                    // update call runs right after the assignment so it sees the new host.
                    if (!TextUtils.isEmpty(config.getCdnHost())) {
                        HostConfig.getInstance().primaryHost = config.getCdnHost();
                        HostConfig.getInstance().updatePrimaryHost();
                    }
                    if (!TextUtils.isEmpty(config.getApiHost())) {
                        HostConfig.getInstance().secondaryHost = config.getApiHost();
                        HostConfig.getInstance().updateSecondaryHost();
                    }
                } else {
                    MBridgeConstans.OMID_JS_SERVICE_URL = DefaultUrls.OMID_JS_SERVICE_URL;
                    MBridgeConstans.OMID_JS_H5_URL = DefaultUrls.OMID_JS_H5_URL;
                }
            }
            // Because of short-circuit evaluation, the frequency check, which records the attempt,
            // runs only for expired settings. When it passes, new settings are requested; in every
            // other case pending reports are resent instead.
            if (CacheManager.getInstance().isExpired(appId) && CacheManager.getInstance().checkAndRecordFrequency(appId, 1, null)) {
                new AdLoader().requestSettings(context, appId, appKey);
            } else {
                new ReportSender(context).sendPending();
            }
        }
    }
}
