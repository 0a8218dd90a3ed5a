package com.evmemex.urenox.utility

import android.content.Context
import android.content.SharedPreferences
import com.evmemex.urenox.Controller

/**
 * One SharedPreferences file for the whole app, reached through Controller.instance, which keeps
 * the file open. Absent keys read as null, false, 0 or the given default.
 */
class PreferenceManager private constructor(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

    fun putString(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    fun getString(key: String): String? {
        return preferences.getString(key, null)
    }

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return preferences.getBoolean(key, defaultValue)
    }

    fun putInt(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    fun getInt(key: String, defaultValue: Int = 0): Int {
        return preferences.getInt(key, defaultValue)
    }

    fun putFloat(key: String, value: Float) {
        preferences.edit().putFloat(key, value).apply()
    }

    fun getFloat(key: String, defaultValue: Float): Float {
        return preferences.getFloat(key, defaultValue)
    }

    fun removeKey(key: String) {
        preferences.edit().remove(key).apply()
    }

    /**
     * Removes every key in this file, not only the account ones.
     */
    fun clearPreference() {
        preferences.edit().clear().apply()
    }

    companion object {
        private const val PREFERENCE_NAME = "urenox_preferences"

        fun getInstance(): PreferenceManager {
            return PreferenceManager(Controller.instance)
        }
    }
}
