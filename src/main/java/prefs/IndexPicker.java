/*
 * Reads and writes typed values in one private SharedPreferences file. The file is fetched from
 * the application context on every call, so PalmPrintsApp.getAppContext() must return a context
 * before first use. Getters catch the framework's ClassCastException, and writers use apply, which
 * returns before the disk write finishes.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.palmprints.base.PalmPrintsApp;

/**
 * The app's key-value store over its SharedPreferences. The screens call it under several method
 * names (get/getString, put/putString, getFlag/getBoolean, setFlag/setBoolean/putBoolean,
 * pick/getInt/getIndex, setInt/putInt); each pair is one operation.
 * A value stored under a key with another type reads as the default.
 */
public final class IndexPicker {
    /**
     * Name of the preferences file; renaming it leaves values saved earlier unread.
     */
    private static final String FILE = "index_picker";

    private IndexPicker() {
    }

    private static SharedPreferences prefs() {
        return PalmPrintsApp.getAppContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * An absent key or a non-string value under it both yield def.
     */
    public static String getString(String key, String def) {
        try {
            return prefs().getString(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public static String get(String key, String def) {
        return getString(key, def);
    }

    /**
     * apply updates the in-memory map at once, so a following read sees the value even before it
     * reaches disk.
     */
    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void put(String key, String value) {
        putString(key, value);
    }

    public static boolean getBoolean(String key, boolean def) {
        try {
            return prefs().getBoolean(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public static boolean getFlag(String key, boolean def) {
        return getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void setBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public static void setFlag(String key, boolean value) {
        putBoolean(key, value);
    }

    /**
     * For example, a key saved by putString with "3" reads here as def, not 3, because nothing
     * converts between types.
     */
    public static int getInt(String key, int def) {
        try {
            return prefs().getInt(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public static int pick(String key, int def) {
        return getInt(key, def);
    }

    /**
     * Absent or non-int keys give index 0.
     */
    public static int getIndex(String key) {
        return getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void setInt(String key, int value) {
        putInt(key, value);
    }
}
