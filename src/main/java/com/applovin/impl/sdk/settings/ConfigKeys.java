/*
 * Declares the SDK's setting keys as static constants, each made by SettingKey.create from a
 * decoded key name and a default value. The default's runtime type matters beyond documentation:
 * SettingsCache.load reads stored preferences with the default's class, and
 * SettingsCache.getValueFromJson picks getBoolean, getInt, getLong, getDouble or getString from
 * it. Changing a literal such as 2 to 2L therefore changes how stored and server values for that
 * key are parsed. Time values built with TimeUnit are millisecond counts. SettingsCache forces
 * this class to load before it walks SettingKey.getAll(), so these static initializers have run by
 * then.
 */
package com.applovin.impl.sdk.settings;

import com.applovin.impl.sdk.utils.Utils;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * Setting keys with their default values.
 */
public class ConfigKeys<T> extends SettingKey<T>
{
    /**
     * The protected constructor hands a null key and a null default to SettingKey; the class is
     * used through its static fields rather than through instances.
     */
    protected ConfigKeys() { super( null, null); }

    /**
     * The default is a plain literal here, while several other String keys also decode their
     * default.
     */
    public static final SettingKey<String> stringDefault = SettingKey.create( StringDecoder.StringDecoder.decode(""), "");

    /**
     * TimeUnit.SECONDS.toMillis(5L) gives 5000, a Long millisecond value, so both preferences and
     * JSON for this key are read as Long.
     */
    public static final SettingKey<Long> sessionTimeoutSeconds = SettingKey.create( StringDecoder.StringDecoder.decode(""), TimeUnit.SECONDS.toMillis(5L));

    public static final SettingKey<String> authToken = SettingKey.create( StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode(""));

    public static final SettingKey<String> userId = SettingKey.create( StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode(""));

    /**
     * The default is 2000 ms, from TimeUnit.SECONDS.toMillis(2L).
     */
    public static final SettingKey<Long> retryDelay = SettingKey.create( StringDecoder.StringDecoder.decode(""), TimeUnit.SECONDS.toMillis(2L));

    public static final SettingKey<Long> requestTimeout = SettingKey.create( StringDecoder.StringDecoder.decode(""), TimeUnit.SECONDS.toMillis(5L));

    /**
     * The default is 7000 ms, which is longer than the 5000 ms given to the key just above.
     */
    public static final SettingKey<Long> connectTimeout = SettingKey.create( StringDecoder.StringDecoder.decode(""), TimeUnit.SECONDS.toMillis(7L));

    public static final SettingKey<Boolean> debugEnabled = SettingKey.create( StringDecoder.StringDecoder.decode(""), true);

    public static final SettingKey<String> apiEndpoint = SettingKey.create( StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode(""));

    /**
     * The default is 30 seconds as 30000 ms; the next three Long keys follow the same pattern,
     * with 10000, 30000 and 30000.
     */
    public static final SettingKey<Long> reportInterval = SettingKey.create( StringDecoder.StringDecoder.decode(""), TimeUnit.SECONDS.toMillis(30L));

    public static final SettingKey<Long> pollInterval = SettingKey.create( StringDecoder.StringDecoder.decode(""), TimeUnit.SECONDS.toMillis(10L));

    public static final SettingKey<Long> cacheExpiry = SettingKey.create( StringDecoder.StringDecoder.decode(""), TimeUnit.SECONDS.toMillis(30L));

    public static final SettingKey<Long> bidExpiry = SettingKey.create( StringDecoder.StringDecoder.decode(""), TimeUnit.SECONDS.toMillis(30L));

    public static final SettingKey<String> adUnitId = SettingKey.create( StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode(""));

    /**
     * A zero default is returned by SettingsCache.get until a value is loaded, set or received in
     * JSON.
     */
    public static final SettingKey<Long> lastSeenTime = SettingKey.create( StringDecoder.StringDecoder.decode(""), 0L);

    public static final SettingKey<Boolean> consentEnabled = SettingKey.create( StringDecoder.StringDecoder.decode(""), true);

    public static final SettingKey<Boolean> gdprEnabled = SettingKey.create( StringDecoder.StringDecoder.decode(""), true);

    public static final SettingKey<Boolean> loggingEnabled = SettingKey.create( StringDecoder.StringDecoder.decode(""), false);

    public static final SettingKey<Boolean> analyticsEnabled = SettingKey.create( StringDecoder.StringDecoder.decode(""), false);

    public static final SettingKey<Boolean> crashReportingEnabled = SettingKey.create( StringDecoder.StringDecoder.decode(""), false);

    /**
     * This default is 600 with no TimeUnit conversion, unlike the millisecond defaults around it,
     * so callers get the raw product 10 * 60.
     */
    public static final SettingKey<Long> imageCacheMaxAge = SettingKey.create( StringDecoder.StringDecoder.decode(""), 10 * 60L);

    public static final SettingKey<Boolean> privacyEnabled = SettingKey.create( StringDecoder.StringDecoder.decode(""), false);

    /**
     * These two Long defaults, 500 and 502, are plain numbers rather than durations.
     */
    public static final SettingKey<Long> maxRetries = SettingKey.create( StringDecoder.StringDecoder.decode(""), 500L);

    public static final SettingKey<Long> errorCode = SettingKey.create( StringDecoder.StringDecoder.decode(""), 502L);

    public static final SettingKey<Boolean> videoEnabled = SettingKey.create( StringDecoder.StringDecoder.decode(""), true);

    public static final SettingKey<Boolean> interstitialEnabled = SettingKey.create( StringDecoder.StringDecoder.decode(""), true);

    public static final SettingKey<Boolean> rewardedEnabled = SettingKey.create( StringDecoder.StringDecoder.decode(""), false);

    public static final SettingKey<Boolean> bannerEnabled = SettingKey.create( StringDecoder.StringDecoder.decode(""), false);

    /**
     * TimeUnit.HOURS.toMillis(4L) gives 4 * 3600 * 1000 = 14,400,000 ms; the next key uses the
     * same default.
     */
    public static final SettingKey<Long> backgroundTimeout = SettingKey.create( StringDecoder.StringDecoder.decode(""), TimeUnit.HOURS.toMillis(4L));

    public static final SettingKey<Long> foregroundTimeout = SettingKey.create( StringDecoder.StringDecoder.decode(""), TimeUnit.HOURS.toMillis(4L));

    public static final SettingKey<Boolean> testModeEnabled = SettingKey.create( StringDecoder.StringDecoder.decode(""), true);

    /**
     * A default of -1 is returned until a real value is stored, which lets callers tell it apart
     * from any non-negative millisecond value; the next key does the same.
     */
    public static final SettingKey<Long> lastUpdateMillis = SettingKey.create( StringDecoder.StringDecoder.decode(""), -1L);

    public static final SettingKey<Long> lastFetchMillis = SettingKey.create( StringDecoder.StringDecoder.decode(""), -1L);

    public static final SettingKey<Boolean> adaptiveEnabled = SettingKey.create( StringDecoder.StringDecoder.decode(""), false);

    public static final SettingKey<Long> resumeDelay = SettingKey.create( StringDecoder.StringDecoder.decode(""), TimeUnit.SECONDS.toMillis(1L));

    public static final SettingKey<Boolean> skipEnabled = SettingKey.create( StringDecoder.StringDecoder.decode(""), false);

    /**
     * An Integer default, so JSON values are read with getInt; a JSON 2.7 would be stored as 2.
     */
    public static final SettingKey<Integer> maxAdCount = SettingKey.create( StringDecoder.StringDecoder.decode(""), 2);

    public static final SettingKey<String> primaryHost = SettingKey.create( StringDecoder.StringDecoder.decode(""), "");

    public static final SettingKey<String> fallbackHost = SettingKey.create( StringDecoder.StringDecoder.decode(""), "");

    /**
     * An Integer default of -1, read with getInt in the same way as the key above.
     */
    public static final SettingKey<Integer> refreshLimit = SettingKey.create( StringDecoder.StringDecoder.decode(""), -1);

    public static final SettingKey<String> userAgent = SettingKey.create( StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode(""));

    public static final SettingKey<Boolean> legacyEnabled = SettingKey.create( StringDecoder.StringDecoder.decode(""), false);

    public static final SettingKey<Boolean> clickEnabled = SettingKey.create( StringDecoder.StringDecoder.decode(""), true);

    public static final SettingKey<Boolean> viewabilityEnabled = SettingKey.create( StringDecoder.StringDecoder.decode(""), true);

    public static final SettingKey<Boolean> impressionEnabled = SettingKey.create( StringDecoder.StringDecoder.decode(""), true);

    public static final SettingKey<Boolean> preloadEnabled = SettingKey.create( StringDecoder.StringDecoder.decode(""), true);

    public static final SettingKey<Boolean> mraidEnabled = SettingKey.create( StringDecoder.StringDecoder.decode(""), false);

    /**
     * The default is computed once, while this class initializes, by passing ten decoded package
     * names to Utils.isMemberOfPackageNameList. It then stays fixed for the life of the process
     * and is not re-evaluated on later reads.
     */
    public static final SettingKey<Boolean> packageWhitelistEnabled = SettingKey.create( StringDecoder.StringDecoder.decode(""), Utils.isMemberOfPackageNameList( Arrays.asList( StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode(""))));

    public static final SettingKey<Boolean> fullscreenEnabled = SettingKey.create( StringDecoder.StringDecoder.decode(""), false);

    public static final SettingKey<Boolean> closeEnabled = SettingKey.create( StringDecoder.StringDecoder.decode(""), false);

    public static final SettingKey<Boolean> muteEnabled = SettingKey.create( StringDecoder.StringDecoder.decode(""), true);

    /**
     * The default is 2000 ms, from TimeUnit.SECONDS.toMillis(2L).
     */
    public static final SettingKey<Long> loadTimeout = SettingKey.create( StringDecoder.StringDecoder.decode(""), TimeUnit.SECONDS.toMillis(2L));

    public static final SettingKey<Boolean> autoRefreshEnabled = SettingKey.create( StringDecoder.StringDecoder.decode(""), false);

    public static final SettingKey<Boolean> rewardEnabled = SettingKey.create( StringDecoder.StringDecoder.decode(""), false);
}
