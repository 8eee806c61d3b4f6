/*
 * Keeps setting values in an in-memory map guarded by one lock, backed by a private
 * SharedPreferences file. The constructor forces the key classes to load and then calls load,
 * which copies every stored value for each registered key into the map. get falls back to the
 * key's default when the map has no entry. set and updateFromJson change memory only, and nothing
 * reaches preferences until save is called; clear empties both the map and the preferences.
 */
package com.applovin.impl.sdk.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.utils.CollectionUtils;
import com.applovin.impl.sdk.utils.Utils;
import com.applovin.impl.sdk.Logger2;
import com.applovin.mediation.MaxAdFormat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsCache {
    protected final Context context;
    protected final SharedPreferences preferences;
    protected final SdkCore sdk;
    /**
     * Holds only values that were loaded, set or received in JSON; a missing entry means the key's
     * default applies.
     */
    private final Map<String, Object> values = CollectionUtils.map();
    private final Object lock = new Object();

    public SettingsCache(SdkCore sdk) {
        this.sdk = sdk;
        this.context = SdkCore.getContext();
        this.preferences = this.context.getSharedPreferences(StringDecoder.StringDecoder.decode(""), Context.MODE_PRIVATE);

        // Make sure we load keys first
        try {
            // Initializing these classes runs their static field initializers before load walks
            // SettingKey.getAll(). Any failure is swallowed, and load then works with whatever
            // keys are registered.
            Class.forName(SettingKey.class.getName());
            Class.forName(ConfigKeys.class.getName());
        } catch (Throwable ignored) {
        }

        load();
    }

    private String getKeyPrefix() {
        // Stored preference names are this prefix followed by the key string, so values are kept
        // per shortened SDK key.
        return StringDecoder.StringDecoder.decode("") + Utils.shortenKey(sdk.getSdkKey()) + StringDecoder.StringDecoder.decode("");
    }

    public <T> T get(SettingKey<T> setting) {
        // A null key is rejected; a key that is known but unset returns its default instead of
        // null.
        if (setting == null) {
            throw new IllegalArgumentException(StringDecoder.StringDecoder.decode(""));
        }

        synchronized (lock) {
            Object obj = values.get(setting.getKey());
            if (obj == null) {
                return setting.getDefaultValue();
            }
            // The value is cast through the key's own cast, so an entry of the wrong type put
            // there by set fails at this point, not when it was stored.
            return setting.cast(obj);
        }
    }

    public List<String> getList(SettingKey<String> key) {
        // Splits the string setting with CollectionUtils.explode; the key's default is used when
        // nothing is stored.
        return CollectionUtils.explode(get(key));
    }

    public List<MaxAdFormat> getAdFormats(SettingKey<String> key) {
        // The 6 is only an initial capacity; the list grows as needed and keeps the order of the
        // exploded strings.
        List<MaxAdFormat> formats = new ArrayList<>(6);

        for (String s : getList(key)) {
            formats.add(MaxAdFormat.formatFromString(s));
        }

        return formats;
    }

    public boolean isVerboseLoggingEnabled2() {
        // Verbose logging is on if either the SDK's own settings flag or this cache's value for
        // the key is true.
        return sdk.getSettings().isVerboseLoggingEnabled()
            || get(SettingKey.verboseLoggingEnabled);
    }

    public void load() {
        final String keyPrefix = getKeyPrefix();

        synchronized (lock) {
            for (SettingKey<?> key : SettingKey.getAll()) {
                try {
                    String keyString = keyPrefix + key.getKey();
                    Object defaultValue = key.getDefaultValue();
                    // The fallback is null, so a missing entry is skipped and get keeps returning
                    // the default. The default's class picks the type to read.
                    Object value = sdk.getPreference(keyString, null, defaultValue.getClass(), preferences);

                    if (value == null) {
                        continue;
                    }

                    values.put(key.getKey(), value);
                } catch (Exception e) {
                    // A failure on one key is logged and the loop moves on to the remaining keys.
                    Logger2.error(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode("") + key.getKey() + StringDecoder.StringDecoder.decode(""), e);
                }
            }
        }
    }

    public void clear() {
        synchronized (lock) {
            values.clear();
        }

        // The preferences are cleared after the lock is released; reads made in between already
        // see only defaults.
        sdk.clearPreferences(preferences);
    }

    /**
     * The value is not checked against the key's type; get casts it later. The change stays in
     * memory until save.
     */
    public <T> void set(SettingKey<?> setting, Object value) {
        if (setting == null) {
            throw new IllegalArgumentException(StringDecoder.StringDecoder.decode(""));
        }
        if (value == null) {
            throw new IllegalArgumentException(StringDecoder.StringDecoder.decode(""));
        }

        synchronized (lock) {
            values.put(setting.getKey(), value);
        }
    }

    public void save() {
        final String keyPrefix = getKeyPrefix();

        synchronized (lock) {
            final SharedPreferences.Editor editor = preferences.edit();
            // Only keys with an in-memory value are written, so keys still at their default leave
            // preferences untouched. apply commits asynchronously.
            for (SettingKey<?> key : SettingKey.getAll()) {
                Object value = values.get(key.getKey());
                if (value == null) continue;

                String keyString = keyPrefix + key.getKey();
                sdk.putPreference(keyString, value, editor);
            }
            editor.apply();
        }
    }

    public void updateFromJson(JSONObject obj) {
        synchronized (lock) {
            Iterator<String> it = obj.keys();
            while (it.hasNext()) {
                String key = it.next();
                // Empty JSON names and names that match no registered key are skipped; the other
                // entries are still processed.
                if (key == null || key.length() <= 0) continue;

                try {
                    SettingKey<?> setting = findKey(key, null);
                    if (setting == null) continue;

                    // Find value according to default value type.
                    Object value = getValueFromJson(key, obj, setting.getDefaultValue());
                    values.put(setting.getKey(), value);

                    // Identity comparison works because findKey returns the registered instance
                    // itself. An update to this key also records the current time under the paired
                    // time key.
                    if (setting == SettingKey.settingsUpdatedKey) {
                        values.put(SettingKey.settingsUpdatedTimeKey.getKey(), System.currentTimeMillis());
                    } else if (setting == SettingKey.shouldUseArrayMap) {
                        try {
                            // Applies the new flag to CollectionUtils right away; a failed cast
                            // only logs a warning, and the raw value stays stored.
                            CollectionUtils.setShouldUseArrayMap(SettingKey.shouldUseArrayMap.cast(value));
                        } catch (Throwable th) {
                            Logger2.warn(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode(""));
                        }
                    }
                } catch (JSONException e) {
                    Logger2.error(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode(""), e);
                } catch (Throwable th) {
                    Logger2.error(StringDecoder.StringDecoder.decode(""), StringDecoder.StringDecoder.decode(""), th);
                }
            }
        }
    }

    private static Object getValueFromJson(String key, JSONObject obj, Object type) throws JSONException {
        // Types are tested in order against the key's default; for example, a Float default reads
        // getDouble and narrows it, so 0.1 becomes 0.1f. A missing or mistyped JSON value throws
        // JSONException, and an unsupported default type throws RuntimeException; updateFromJson
        // logs either and continues.
        if (type instanceof Boolean) {
            return obj.getBoolean(key);
        } else if (type instanceof Float) {
            return (float) obj.getDouble(key);
        } else if (type instanceof Integer) {
            return obj.getInt(key);
        } else if (type instanceof Long) {
            return obj.getLong(key);
        } else if (type instanceof String) {
            return obj.getString(key);
        } else {
            throw new RuntimeException(StringDecoder.StringDecoder.decode("") + type.getClass());
        }
    }

    public <T> SettingKey<T> findKey(String key, SettingKey<T> expectedType) {
        synchronized (lock) {
            // A linear scan that returns the first key whose string matches. The lock is
            // reentrant, so calling this from inside updateFromJson's synchronized block works.
            for (SettingKey<?> k : SettingKey.getAll()) {
                if (k.getKey().equals(key)) {
                    return (SettingKey<T>) k;
                }
            }
        }

        // Returned only when nothing matches; passing null, as updateFromJson does, makes an
        // unknown name return null.
        return expectedType;
    }
}
