/*
 * Decides once, at construction, whether data collection is enabled, and caches the answer for
 * isEnabled. A boolean stored in private shared preferences wins first. The preferences file is
 * named by a decoded prefix plus the app name passed in. If no boolean is stored, a manifest
 * meta-data flag is used, and if that is absent too the answer is true. On Android N and later the
 * preferences live in device-protected storage.
 */
package app.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.VisibleForTesting;
import androidx.core.content.ContextCompat;

import config.ConfigSource;
import strings.StringDecoder;

public class DataCollectionConfig {
    @VisibleForTesting
    public static final String ENABLED_KEY;
    private final ConfigSource settings;
    private final Context context;
    private boolean enabled;
    private final SharedPreferences prefs;

    static {
        StringDecoder.decode("");
        ENABLED_KEY = StringDecoder.decode("");
    }

    public DataCollectionConfig(Context context, String firebaseApp, ConfigSource settings) {
        // The storage context is resolved first because the preferences file below is opened
        // through it rather than through the caller's context.
        this.context = getStorageContext(context);
        this.prefs = this.context.getSharedPreferences(StringDecoder.decode("") + firebaseApp, Context.MODE_PRIVATE);
        this.settings = settings;
        // Read only here, so later changes to the stored preference or the manifest are not seen
        // by isEnabled on this instance.
        this.enabled = loadEnabled();
    }

    /**
     * Below API 24 the given context is returned unchanged. From API 24 on, the result is the
     * device-protected storage context, which Android makes readable before the user unlocks the
     * device.
     */
    private static Context getStorageContext(Context appContext) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return appContext;
        }
        return ContextCompat.createDeviceProtectedStorageContext(appContext);
    }

    private boolean loadEnabled() {
        // The contains check makes the default of true in getBoolean unreachable; a missing key
        // falls through to the manifest instead.
        if (prefs.contains(ENABLED_KEY)) {
            return prefs.getBoolean(ENABLED_KEY, true);
        }
        return readManifestFlag();
    }

    /**
     * Returns the manifest meta-data boolean only when the key is present. It returns true when
     * the package manager is null, there is no meta-data, the key is absent, or the package lookup
     * throws NameNotFoundException.
     */
    private boolean readManifestFlag() {
        boolean enabled = true;
        try {
            PackageManager pkgManager = context.getPackageManager();
            if (pkgManager != null) {
                ApplicationInfo appInfo = pkgManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (appInfo != null && appInfo.metaData != null && appInfo.metaData.containsKey(ENABLED_KEY)) {
                    return appInfo.metaData.getBoolean(ENABLED_KEY);
                }
            }
        } catch (PackageManager.NameNotFoundException appInfo) {
        }
        return enabled;
    }

    public synchronized boolean isEnabled() {
        return enabled;
    }
}
