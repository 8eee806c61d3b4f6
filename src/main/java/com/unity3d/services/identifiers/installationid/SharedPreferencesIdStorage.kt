/*
 * Keeps one ID string in a private, named SharedPreferences file under a fixed key.
 */
package com.unity3d.services.identifiers.installationid

import android.content.Context
import android.content.SharedPreferences

internal class SharedPreferencesIdStorage(
    private val context: Context,
    private val preferencesName: String,
    private val preferenceKey: String,
) : IdStorage {

    override fun load(): String {
        val sharedPrefs = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
        // A missing key, or a null stored value, both come back as an empty string, which the
        // resolver treats as absent.
        return sharedPrefs.getString(preferenceKey, "") ?: ""
    }

    override fun save(id: String) {
        val sharedPrefs = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = sharedPrefs.edit()
        editor.putString(preferenceKey, id)
        // apply updates the in-memory preferences at once and writes to disk asynchronously,
        // without reporting failure.
        editor.apply()
    }
}
