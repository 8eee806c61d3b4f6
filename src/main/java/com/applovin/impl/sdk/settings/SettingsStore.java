/*
 * Stores typed values in Android SharedPreferences. Instance methods use a file named after the
 * SDK key. getFromContext and putInContext use one app-wide file that is opened on first use.
 * Every write ends in writeValue and every read in readValue, which map the Java value type onto
 * the matching SharedPreferences putter or getter. Writes that this class starts are finished in
 * applyChanges, which calls apply or commit depending on the commitWrites setting of the SdkCore
 * held in the static sdk field. Only the constructor of a non-secondary core sets that field, so
 * until one exists every write uses apply and read errors are not logged.
 */
package com.applovin.impl.sdk.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;

import androidx.annotation.Nullable;

import com.applovin.impl.sdk.Logger2;
import com.applovin.impl.sdk.SdkCore;
import com.applovin.impl.sdk.task.RunnableTask;
import com.applovin.impl.sdk.task.TaskOptions;
import com.applovin.impl.sdk.utils.Utils;

import java.util.Set;

import strings.StringDecoder;

/**
 * Implementation for settings store that communicates with the shared preferences on disk.
 */
public final class SettingsStore
{
    /**
     * Shared by all instances and by the static methods. A later non-secondary construction
     * replaces the earlier core.
     */
    private static SdkCore sdk;
    /**
     * Cached by getDefaultPreferences on its first call. After that, the Context passed by later
     * callers is ignored.
     */
    private static SharedPreferences sharedAppPreferences;

    private final SharedPreferences preferences;

    public SettingsStore(final SdkCore core)
    {
        // Adding the SDK key to the file name gives each SDK key its own private preferences file.
        String preferencesName = StringDecoder.decode( "" ) + core.getSdkKey();
        preferences = SdkCore.getApplicationContext().getSharedPreferences( preferencesName, Context.MODE_PRIVATE );

        // Only the main instance is kept in the static field
        if ( !core.isSecondaryInstance() )
        {
            sdk = core;
        }
    }

    /**
     * Passing null removes the entry instead of storing a null.
     */
    public <T> void put(final SettingKey2<T> key, @Nullable final T value)
    {
        putTo( key, value, preferences );
    }

    /**
     * Returns defaultValue when the entry is missing, when the key's type has no branch in
     * readValue, or when the read fails.
     */
    @Nullable
    public <T> T get(final SettingKey2<T> key, @Nullable final T defaultValue)
    {
        return getFrom( key, defaultValue, preferences );
    }

    /**
     * Only stages the change on the caller's editor. The caller has to call apply or commit
     * afterwards, or nothing is saved.
     */
    public <T> void putValueWithEditor(final String key, @Nullable final T value, final SharedPreferences.Editor editor)
    {
        writeValue( key, value, null, editor );
    }

    @Nullable
    public <T> T getFrom(final SettingKey2<T> key, @Nullable final T defaultValue, final SharedPreferences sharedPreferences)
    {
        return readValue( key.getKey(), defaultValue, key.getValueType(), sharedPreferences );
    }

    /**
     * Static, so it works without an instance or an SdkCore. It reads the shared app file, not the
     * per-SDK-key file.
     */
    @Nullable
    public static <T> T getFromContext(final SettingKey2<T> key, @Nullable final T defaultValue, final Context context)
    {
        return readValue( key.getKey(), defaultValue, key.getValueType(), getDefaultPreferences( context ) );
    }

    public <T> void putTo(final SettingKey2<T> key, @Nullable final T value, final SharedPreferences sharedPreferences)
    {
        putValueTo( key.getKey(), value, sharedPreferences );
    }

    public <T> void putValueTo(final String key, @Nullable final T value, final SharedPreferences sharedPreferences)
    {
        writeValue( key, value, sharedPreferences, null );
    }

    /**
     * Writes to the shared app file, with the same null-removes rule as put.
     */
    public static <T> void putInContext(final SettingKey2<T> key, @Nullable final T value, final Context context)
    {
        writeValue( key.getKey(), value, getDefaultPreferences( context ), null );
    }

    /**
     * Write an object to a user's preferences.
     */
    public static <T> void writeValue(final String key, @Nullable final T value, final SharedPreferences preferences, final SharedPreferences.Editor editor)
    {
        // The flag is true when the caller supplies the editor. In that case this method leaves
        // applying to the caller.
        final boolean shouldCommitChange = editor != null;
        // When no editor is given, preferences must not be null, because its edit() is called
        // here.
        final SharedPreferences.Editor keyPairEditor = shouldCommitChange ? editor : preferences.edit();

        boolean madeChange = true;
        if ( value != null )
        {
            if ( value instanceof Boolean )
            {
                keyPairEditor.putBoolean( key, (Boolean) value );
            }
            else if ( value instanceof Float )
            {
                keyPairEditor.putFloat( key, (Float) value );
            }
            else if ( value instanceof Integer )
            {
                keyPairEditor.putInt( key, (Integer) value );
            }
            else if ( value instanceof Long )
            {
                keyPairEditor.putLong( key, (Long) value );
            }
            else if ( value instanceof Double )
            {
                // SharedPreferences has no double type, so the raw bits are stored as a long: 1.0
                // is stored as 4607182418800017408. Only readValue with a Double key turns them
                // back into a double.
                keyPairEditor.putLong( key, Double.doubleToRawLongBits( (Double) value ) );
            }
            else if ( value instanceof String )
            {
                keyPairEditor.putString( key, (String) value );
            }
            else if ( value instanceof Set<?> )
            {
                // The cast is unchecked. It relies on every element of the set being a String.
                keyPairEditor.putStringSet( key, (Set<String>) value );
            }
            else
            {
                // An unsupported type, such as a Short, is only logged. madeChange becomes false,
                // so nothing is applied.
                Logger2.info( StringDecoder.decode( "" ),
                              StringDecoder.decode( "" ) + value );
                madeChange = false;
            }
        }
        else
        {
            // Null means remove. This counts as a change and gets applied below.
            keyPairEditor.remove( key );
        }

        // An editor is applied only when this method created it.
        if ( madeChange && !shouldCommitChange )
        {
            applyChanges( keyPairEditor );
        }
    }

    @Nullable
    public static <T> T readValue(final String key, @Nullable final T defaultValue, final Class valueType, final SharedPreferences preferences)
    {
        // Reading can load the preferences file from disk, so StrictMode disk reads are allowed
        // for this thread until the finally block.
        StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();

        try
        {
            // An absent key returns the caller's default without looking at valueType.
            if ( !preferences.contains( key ) ) return defaultValue;

            final Object value;
            if ( Boolean.class.equals( valueType ) )
            {
                // Primitive getters need a non-null fallback, so false or 0 is used when the
                // caller's default is null.
                value = defaultValue != null ? preferences.getBoolean( key, (Boolean) defaultValue ) : preferences.getBoolean( key, false );
            }
            else if ( Float.class.equals( valueType ) )
            {
                value = defaultValue != null ? preferences.getFloat( key, (Float) defaultValue ) : preferences.getFloat( key, 0 );
            }
            else if ( Integer.class.equals( valueType ) )
            {
                if ( defaultValue != null )
                {
                    // A Long default is narrowed here, so a wider value loses its high bits.
                    final int convertedValue = defaultValue.getClass().equals( Long.class ) ? ((Long) defaultValue).intValue() : (Integer) defaultValue;
                    value = preferences.getInt( key, convertedValue );
                }
                else
                {
                    value = preferences.getInt( key, 0 );
                }
            }
            else if ( Long.class.equals( valueType ) )
            {
                if ( defaultValue != null )
                {
                    final long convertedValue = defaultValue.getClass().equals( Integer.class ) ? ((Integer) defaultValue).longValue() : (Long) defaultValue;
                    value = preferences.getLong( key, convertedValue );
                }
                else
                {
                    value = preferences.getLong( key, 0L );
                }
            }
            else if ( Double.class.equals( valueType ) )
            {
                // Turns the long bits stored by writeValue back into a double. A Double default is
                // converted the same way so it can act as the getLong fallback.
                value = defaultValue != null ? Double.longBitsToDouble( preferences.getLong( key, Double.doubleToRawLongBits( (Double) defaultValue ) ) )
                        : Double.longBitsToDouble( preferences.getLong( key, 0L ) );
            }
            else if ( String.class.equals( valueType ) )
            {
                final T castDefaultValue = (T) defaultValue;
                value = preferences.getString( key, (String) castDefaultValue );
            }
            else if ( Set.class.isAssignableFrom( valueType ) )
            {
                final T castDefaultValue = (T) defaultValue;
                value = preferences.getStringSet( key, (Set<String>) castDefaultValue );
            }
            else
            {
                // Types with no branch are never read from disk. The default is returned as it is.
                value = defaultValue;
            }

            // The cast checks the value against valueType at runtime. A null result falls back to
            // defaultValue.
            return value != null ? (T) valueType.cast( value ) : defaultValue;
        }
        catch ( Throwable th )
        {
            // This catches any Throwable, including a ClassCastException when the stored type
            // differs from the key's type. The method then returns defaultValue at its end.
            SdkCore core = sdk;
            if ( core != null )
            {
                core.getLogger();
                if ( Logger2.isVerboseLoggingEnabled() )
                {
                    sdk.getLogger().error( StringDecoder.decode( "" ),
                                           StringDecoder.decode( "" ) + key,
                                           th );
                }
            }
        }
        finally
        {
            // Runs on every path, including the early return, so the thread's old StrictMode
            // policy is always restored.
            StrictMode.setThreadPolicy( oldPolicy );
        }

        return defaultValue;
    }

    /**
     * Removes a setting from this settings store.
     */
    public <T> void remove2(final SettingKey2<T> key)
    {
        // Removes only this store's per-SDK-key entry and finishes the edit through applyChanges.
        SharedPreferences.Editor preferenceEditor = preferences.edit();
        preferenceEditor.remove( key.getKey() );
        applyChanges( preferenceEditor );
    }

    /**
     * Clears all values in the given preferences.
     */
    public void clearPreferences(final SharedPreferences preferences)
    {
        // Clears whatever preferences object is passed, not only this store's own file.
        SharedPreferences.Editor preferenceEditor = preferences.edit();
        preferenceEditor.clear();
        applyChanges( preferenceEditor );
    }

    /**
     * Applies the editor's changes, committing them when the commit setting is on.
     */
    private static void applyChanges(final SharedPreferences.Editor editor)
    {
        try
        {
            // With no main core set, or with commitWrites off, the change is applied
            // asynchronously.
            if ( sdk != null && sdk.getSetting( SettingKey.commitWrites ) )
            {
                // On the main thread the commit runs as a task
                if ( Utils.isMainThread() )
                {
                    // commit() writes to disk synchronously, so on the main thread it is handed to
                    // the task manager at NORMAL priority. If there is no task manager, apply is
                    // used instead.
                    if ( sdk.getTaskManager() != null )
                    {
                        Runnable runnable = () -> editor.commit();
                        sdk.getTaskManager().execute( new RunnableTask( sdk, runnable ), TaskOptions.Priority.NORMAL );
                    }
                    else
                    {
                        editor.apply();
                    }
                }
                else
                {
                    // Off the main thread, commit() runs directly, so the write is on disk when
                    // this returns.
                    editor.commit();
                }
            }
            else
            {
                editor.apply();
            }
        }
        catch ( Throwable th )
        {
            // Errors are logged and not rethrown, so a failed write never reaches the caller.
            Logger2.error( StringDecoder.decode( "" ),
                           StringDecoder.decode( "" ), th );
        }
    }

    /**
     * Returns the {@link SharedPreferences} used by the static accessors, created on first use.
     */
    private static SharedPreferences getDefaultPreferences(final Context context)
    {
        // Opened from the first Context seen and reused after that. There is no synchronization
        // around this check.
        if ( sharedAppPreferences == null )
        {
            sharedAppPreferences = context.getSharedPreferences( StringDecoder.decode( "" ), Context.MODE_PRIVATE );
        }

        return sharedAppPreferences;
    }
}
