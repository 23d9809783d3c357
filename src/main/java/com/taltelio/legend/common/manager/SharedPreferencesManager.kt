package com.taltelio.legend.common.manager

import android.content.SharedPreferences
import com.taltelio.legend.MyApplicationLike

/**
 * The app's settings store: the application's default preferences, which the Java screens read
 * and write too.
 */
object SharedPreferencesManager {

    private val prefs: SharedPreferences
        get() = MyApplicationLike.defaultPrefs

    @JvmStatic
    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    @JvmStatic
    fun getString(key: String, defValue: String?): String? = prefs.getString(key, defValue)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    @JvmStatic
    fun getBoolean(key: String, defValue: Boolean): Boolean = prefs.getBoolean(key, defValue)

    @JvmStatic
    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    @JvmStatic
    fun getInt(key: String, defValue: Int): Int = prefs.getInt(key, defValue)

    @JvmStatic
    fun remove(key: String) = prefs.edit().remove(key).apply()
}
