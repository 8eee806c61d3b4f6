/*
 * Keeps one shared set of hosts, paths and the full URLs built by joining them, for the hb, api,
 * setting, TCP setting, analytics and rover endpoints. Defaults come from DomainNameUtils and
 * decoded path strings when the instance is created. refreshConfig then reads the cached SdkConfig
 * for the current app id and applies its overrides. Each URL field is a plain string that does not
 * follow later host changes, so every host assignment here is followed by a rebuild of the URLs
 * that use it. switchToNextHost reads the spare host lists at indices that callers advance; this
 * class only resets those indices.
 */
package com.mbridge.msdk.foundation.same.net.helper;

import android.text.TextUtils;

import strings.StringDecoder;

import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;
import com.mbridge.msdk.foundation.same.DomainNameUtils;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.cache.CacheManager;
import com.mbridge.msdk.cache.SdkConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * HostManager encapsulates domain/host related state & path builders.
 *
 * Responsibilities:
 * - initialize default hosts and paths
 * - derive full URLs
 * - rebuild URLs whenever a component changes
 */
public final class HostManager {
    private final String TAG = StringDecoder.decode("");
    
    // single instance
    private static final class Holder {
        /**
         * The holder class is initialized on the first getInstance call, and the JVM's
         * class-initialization rules make that creation happen once even when several threads call
         * at the same time.
         */
        private static final HostManager INSTANCE = new HostManager();
    }
    
    public static HostManager getInstance()
    {
        return Holder.INSTANCE;
    }
    
    // general config
    private boolean useDefaultHost = true;
    /**
     * hostIndex is only stored and returned here; no other code in this class reads it.
     */
    private int hostIndex = 0;
    
    // hosts / paths
    private String hbHost = DomainNameUtils.getInstance().DEFAULT_HB_HOST;
    /**
     * These host fields are public, so a caller that assigns one directly must also call
     * updateSettingUrls or updateTcpUrls, or the derived URLs keep the old host.
     */
    public String analyticsHost = DomainNameUtils.getInstance().DEFAULT_HOST_ANALYTICS;
    public String apiHost = DomainNameUtils.getInstance().DEFAULT_HOST_API;
    public String settingHost = DomainNameUtils.getInstance().DEFAULT_HOST_SETTING;
    public String tcpSettingHost = DomainNameUtils.getInstance().DEFAULT_HOST_TCP_SETTING;
    public String appletsHost = DomainNameUtils.getInstance().DEFAULT_HOST_APPLETS;
    public String tcpAnalyticsHost = DomainNameUtils.getInstance().DEFAULT_HOST_TCP_ANALYTICS;
    
    public int port = 9377;
    public int tcpPort = 9377;
    /**
     * useTcp decides which spare list switchToNextHost reads. refreshConfig sets it to true only
     * when the configured port number is 2.
     */
    public boolean useTcp = false;
    public int protocolType = 1;
    
    private String hbPath = StringDecoder.decode("");
    private String hbPathAlt = StringDecoder.decode("");
    private String apiPath = StringDecoder.decode("");
    private String apiPathAlt = StringDecoder.decode("");
    private String apiPathExt = StringDecoder.decode("");
    private String apiPathExtra = StringDecoder.decode("");
    
    /**
     * Each setting path below is appended to both settingHost and tcpSettingHost, so changing one
     * path affects two URL families.
     */
    private String settingPathLegacy = StringDecoder.decode("");
    private String settingPathMain = StringDecoder.decode("");
    private String settingPathBackup = StringDecoder.decode("");
    private String settingPathExtra = StringDecoder.decode("");
    private String settingPathFallback = StringDecoder.decode("");
    
    // derived urls
    public String hbUrl = hbHost + hbPath;
    /**
     * Instance initializers run in declaration order, so these joins see the host and path values
     * assigned above. If a declaration moved below its use, the join would read null and produce a
     * string beginning with "null".
     */
    public String hbUrlAlt = hbHost + hbPathAlt;
    public String apiUrl = apiHost + apiPath;
    public String apiUrlAlt = apiHost + apiPathAlt;
    public String apiUrlBackup = apiHost + apiPathExt;
    public String apiUrlExtra = apiHost + apiPathExtra;
    
    public String settingUrl = settingHost + settingPathMain;
    public String settingUrlAlt = settingHost + settingPathBackup;
    public String settingUrlBackup = settingHost + settingPathExtra;
    public String settingUrlLegacy = settingHost + settingPathLegacy;
    public String settingUrlFallback = settingHost + settingPathFallback;
    
    /**
     * The TCP setting URLs reuse the setting paths with tcpSettingHost, and updateTcpUrls rebuilds
     * them in the same pairing.
     */
    public String tcpSettingUrl = tcpSettingHost + settingPathMain;
    public String tcpSettingUrlAlt = tcpSettingHost + settingPathBackup;
    public String tcpSettingUrlBackup = tcpSettingHost + settingPathExtra;
    public String tcpSettingUrlLegacy = tcpSettingHost + settingPathLegacy;
    public String tcpSettingUrlFallback = tcpSettingHost + settingPathFallback;
    
    /**
     * The rover values are complete URLs, not host plus path, so no update method rebuilds them;
     * applyDecodedParams replaces them as whole strings.
     */
    public String roverOfferUrl = DomainNameUtils.getInstance().DEFAULT_URL_ROVER_OFFER;
    public String roverReportUrl = DomainNameUtils.getInstance().DEFAULT_URL_ROVER_REPORT;
    
    // spare host lists and indices
    public String cdnSpareSettingUrl = DomainNameUtils.getInstance().DEFAULT_CDN_SPARE_SETTING_URL;
    /**
     * switchToNextHost reads these indices, but nothing in this class advances them. They are
     * reset to 0 only when the spare list is used up and spareEnabled is true.
     */
    public int spareSettingIndex = 0;
    public int spareTcpIndex = 0;
    public boolean spareEnabled = false;
    /**
     * The field holds the list reference returned by DomainNameUtils, not a copy, so the inserts
     * made in refreshConfig act on that same list object.
     */
    public ArrayList<String> spareSettingHosts = DomainNameUtils.getInstance().SPARE_SETTING_HOST;
    public ArrayList<String> spareTcpHosts = DomainNameUtils.getInstance().SPARE_TCP_SETTING_HOST;
    
    public final int getHostIndex()
    {
        return hostIndex;
    }
    
    public final void setHostIndex(int hostIndex)
    {
        this.hostIndex = hostIndex;
    }
    
    /**
     * Refresh host configuration from cached settings.
     */
    public final void refreshConfig()
    {
        // When no setting is cached for the app id, nothing changes and the defaults assigned at
        // construction stay in effect.
        SdkConfig sdkConfig = CacheManager.getInstance().loadSetting(AppInfoCache.getInstance().getAppId());
        if (sdkConfig != null) {
            // The raw port number is kept in protocolType, for example 1. A value of 2 also
            // switches useTcp on.
            this.useTcp = sdkConfig.getPortNumber() == 2;
            this.protocolType = sdkConfig.getPortNumber();
            // useDefaultHost becomes false when the config contains skip code 2. No other code in
            // this class reads it.
            this.useDefaultHost = !sdkConfig.containsSkipCode(2);
            
            // apply decoded params mapping if present
            if (sdkConfig.getDecodedParams() != null && sdkConfig.getDecodedParams().size() > 0) {
                // The decoded params can change the api, hb, analytics and rover values; they do
                // not change settingHost or tcpSettingHost, which are set below.
                HashMap<String, String> decodedParams = sdkConfig.getDecodedParams();
                applyDecodedParams(decodedParams);
            }
            
            // settle host from sdkConfig if provided
            String settingHostFromConfig = sdkConfig.getCdnHost();
            // An empty CDN host keeps the current settingHost. Otherwise it is assigned, its URLs
            // are rebuilt, and it is put at index 0 so that spare index 0 selects it.
            if (!TextUtils.isEmpty(settingHostFromConfig)) {
                this.settingHost = settingHostFromConfig;
                updateSettingUrls();
                // prefer configured host first
                spareSettingHosts.add(0, this.settingHost);
            }
            
            // The api host from the config goes into tcpSettingHost, not apiHost. apiHost changes
            // only through the decoded params.
            String apiHostFromConfig = sdkConfig.getApiHost();
            if (!TextUtils.isEmpty(apiHostFromConfig)) {
                this.tcpSettingHost = apiHostFromConfig;
                updateTcpUrls();
                // Putting the host at index 0 moves the earlier entries up by one. Every call that
                // finds a non-empty host inserts it again, so the list can hold the same host more
                // than once.
                spareTcpHosts.add(0, this.tcpSettingHost);
            }
        }
    }
    
    /**
     * Rebuild all derived tcp setting URLs when tcpSettingHost changes.
     */
    public final void updateTcpUrls()
    {
        // Uses the same five setting paths as updateSettingUrls, so both URL families stay aligned
        // path by path.
        this.tcpSettingUrl = this.tcpSettingHost + this.settingPathMain;
        this.tcpSettingUrlAlt = this.tcpSettingHost + this.settingPathBackup;
        this.tcpSettingUrlBackup = this.tcpSettingHost + this.settingPathExtra;
        this.tcpSettingUrlLegacy = this.tcpSettingHost + this.settingPathLegacy;
        this.tcpSettingUrlFallback = this.tcpSettingHost + this.settingPathFallback;
    }
    
    /**
     * Rebuild derived setting URLs when settingHost changes.
     */
    public final void updateSettingUrls()
    {
        this.settingUrl = this.settingHost + this.settingPathMain;
        this.settingUrlAlt = this.settingHost + this.settingPathBackup;
        this.settingUrlBackup = this.settingHost + this.settingPathExtra;
        this.settingUrlLegacy = this.settingHost + this.settingPathLegacy;
        this.settingUrlFallback = this.settingHost + this.settingPathFallback;
    }
    
    /**
     * Switch to the spare host at the current index.
     *
     * Returns true if a spare host was available at that index.
     */
    public final boolean switchToNextHost()
    {
        // Any Throwable is logged and turned into false, so callers see a failure the same way as
        // running out of hosts.
        try {
            if (!this.useTcp) {
                // The check index <= size - 1 means index < size. For a list of 3 hosts, indices 0
                // to 2 select a host and index 3 falls through to the reset step.
                if (spareSettingHosts != null && spareSettingIndex <= spareSettingHosts.size() - 1) {
                    String selectedHost = spareSettingHosts.get(spareSettingIndex);
                    // The index is not advanced here, so repeated calls return the same host until
                    // the caller changes spareSettingIndex.
                    this.settingHost = selectedHost;
                    updateSettingUrls();
                    return true;
                }
            } else {
                if (spareTcpHosts != null && spareTcpIndex <= spareTcpHosts.size() - 1) {
                    String selectedHost = spareTcpHosts.get(spareTcpIndex);
                    // only hosts not matching the pattern are applied to the tcp setting host
                    if (!matchesHostPattern(selectedHost)) {
                        this.tcpSettingHost = selectedHost;
                        updateTcpUrls();
                    }
                    return true;
                }
            }
            
            // no spare host left: reset indices if enabled
            if (spareEnabled) {
                spareSettingIndex = 0;
                spareTcpIndex = 0;
            }
            return false;
        } catch (Throwable e) {
            Logger2.log(TAG, e.getMessage());
            return false;
        }
    }
    
    /**
     * Resolve a url: if appendPath is given, its part after the separator is
     * inserted via buildUrl; otherwise one of the api urls is chosen by index.
     */
    public final String resolveApiUrl(String appendPath, int fallbackIndex)
    {
        try {
            // A null or empty appendPath goes to the index rule. An even fallbackIndex such as 0
            // or 2 gives apiUrlBackup, and an odd one such as 1 gives apiUrl; -1 % 2 is -1, so a
            // negative odd index also gives apiUrl.
            if (!TextUtils.isEmpty(appendPath)) {
                // String.split takes a regular expression and drops trailing empty parts. Only the
                // second segment, parts[1], is passed on; an input with no separator gives one
                // part, so buildUrl gets an empty path.
                String[] parts = appendPath.split(StringDecoder.decode(""));
                if (parts.length > 1) {
                    return buildUrl(true, parts[1]);
                }
                return buildUrl(true, "");
            }
        } catch (Exception e) {
            // If the split or buildUrl throws, the message is logged and the index rule below
            // chooses the URL instead.
            Logger2.d(TAG, e.getMessage());
        }
        // select 'backup' or main api url depending on index
        return (fallbackIndex % 2 == 0) ? apiUrlBackup : apiUrl;
    }
    
    /**
     * Build url from hbUrlAlt (inserting appendPath when non-empty) or from hbUrl.
     */
    public final String buildUrl(boolean isApiUrl, String appendPath)
    {
        if (isApiUrl) {
            // Both replace calls are literal, not regex, and replace every occurrence of the
            // marker. The marker becomes appendPath plus a suffix only when hbUrlAlt contains it
            // and appendPath is non-empty; otherwise the marker is removed.
            if (hbUrlAlt.contains(StringDecoder.decode("")) && !TextUtils.isEmpty(appendPath)) {
                String url = hbUrlAlt.replace(StringDecoder.decode(""), appendPath + StringDecoder.decode(""));
                
                return url;
            } else {
                return hbUrlAlt.replace(StringDecoder.decode(""), "");
            }
        } else {
            // When isApiUrl is false, appendPath is ignored and hbUrl is returned with its marker
            // removed.
            return hbUrl.replace(StringDecoder.decode(""), "");
        }
    }
    
    /**
     * Applies host and url overrides from the decoded params map.
     */
    private void applyDecodedParams(HashMap<String, String> decodedParams)
    {
        if (decodedParams == null || decodedParams.size() <= 0) {
            return;
        }
        // Each override below needs a present, non-empty value. Api, hb and rover values are also
        // applied only when they fully match the pattern.
        if (decodedParams.containsKey(StringDecoder.decode("")) && !TextUtils.isEmpty(decodedParams.get(StringDecoder.decode("")))) {
            if (matchesHostPattern(decodedParams.get(StringDecoder.decode("")))) {
                // Assigning apiHost alone would leave the four api URLs on the old host, so they
                // are rebuilt here right after it.
                this.apiHost = decodedParams.get(StringDecoder.decode(""));
                this.apiUrl = this.apiHost + this.apiPath;
                this.apiUrlAlt = this.apiHost + this.apiPathAlt;
                this.apiUrlBackup = this.apiHost + this.apiPathExt;
                this.apiUrlExtra = this.apiHost + this.apiPathExtra;
            }
        }
        if (decodedParams.containsKey(StringDecoder.decode("")) && !TextUtils.isEmpty(decodedParams.get(StringDecoder.decode("")))) {
            if (matchesHostPattern(decodedParams.get(StringDecoder.decode("")))) {
                // The hb URLs are rebuilt at once, because buildUrl reads hbUrl and hbUrlAlt and
                // never reads hbHost.
                this.hbHost = decodedParams.get(StringDecoder.decode(""));
                this.hbUrl = this.hbHost + this.hbPath;
                this.hbUrlAlt = this.hbHost + this.hbPathAlt;
            }
        }
        
        if (decodedParams.containsKey(StringDecoder.decode("")) && !TextUtils.isEmpty(decodedParams.get(StringDecoder.decode("")))) {
            String analyticsReportUrl = decodedParams.get(StringDecoder.decode(""));
            // The analytics value is always stored when non-empty: a non-matching value goes to
            // tcpAnalyticsHost and a matching one goes to analyticsHost.
            if (!matchesHostPattern(analyticsReportUrl)) {
                this.tcpAnalyticsHost = analyticsReportUrl;
            } else {
                this.analyticsHost = analyticsReportUrl;
            }
        }
        
        if (decodedParams.containsKey(StringDecoder.decode("")) && !TextUtils.isEmpty(decodedParams.get(StringDecoder.decode("")))) {
            if (matchesHostPattern(decodedParams.get(StringDecoder.decode("")))) {
                this.roverReportUrl = decodedParams.get(StringDecoder.decode(""));
            }
        }
        if (decodedParams.containsKey(StringDecoder.decode("")) && !TextUtils.isEmpty(decodedParams.get(StringDecoder.decode("")))) {
            if (matchesHostPattern(decodedParams.get(StringDecoder.decode("")))) {
                this.roverOfferUrl = decodedParams.get(StringDecoder.decode(""));
            }
        }
    }
    
    /**
     * Checks whether the trimmed value fully matches the decoded pattern.
     */
    private boolean matchesHostPattern(String value)
    {
        // A null or empty value never matches.
        if (TextUtils.isEmpty(value))
            return false;
        String ipRegex = StringDecoder.decode("").trim();
        // The pattern is compiled on each call, and matches() requires the whole trimmed value to
        // match, not just a part of it.
        return Pattern.compile(ipRegex).matcher(value.trim()).matches();
    }
    
    /**
     * The private constructor leaves getInstance as the only way to get an instance.
     */
    private HostManager()
    {
    }
}
