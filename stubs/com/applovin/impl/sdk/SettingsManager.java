// Stand-in for the AppLovin SDK's server settings under their short names (the SDK is not served): SettingsCache with the short names.
package com.applovin.impl.sdk;

import android.preference.PreferenceManager;

import com.applovin.impl.sdk.settings.SettingKey;
import com.applovin.impl.sdk.settings.SettingsCache;

public class SettingsManager extends SettingsCache {
    public SettingsManager(SdkCore sdk) {
        super(sdk);
    }

    /** Sets a server setting. */
    public <T> void a(SettingKey<T> key, T value) {
        set(key, value);
    }

    /** Whether the app carries an IAB TCF consent (the public TCF preference key). */
    public boolean d() {
        return PreferenceManager.getDefaultSharedPreferences(context).contains("IABTCF_TCString");
    }
}
