/*
 * Named wrapper over a private SharedPreferences file, with one cached instance per name. Writes
 * go through saveData, which picks the typed put from the value's runtime type and applies it.
 * Reads use the typed getters. The companion's context-taking functions always use the config file
 * and leave their context argument unused.
 */
package com.quararen.ut

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.ConcurrentHashMap

/**
 * One SharedPreferences file of the app: `SpUtil.get("login").saveData("account", a)`, then
 * `SpUtil.get("login").readString("account", "")`. A value is read back with the reader of the
 * type it was saved as.
 */
class SpUtil private constructor(private val name: String) {

    /**
     * Fetched from AppCache's application on every access, so AppCache.setContext must have run
     * before any read or write. The platform itself caches the preferences object for each name.
     */
    private val sp: SharedPreferences
        get() = AppCache.getContext().getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * Saves a String, Int, Long, Float or Boolean under the key; null removes the key.
     */
    fun saveData(key: String, value: Any?) {
        val editor = sp.edit()
        // The value's runtime type picks the put, and null removes the key. Any other type, such
        // as a Double, throws before apply and leaves the file unchanged.
        when (value) {
            null -> editor.remove(key)
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is Boolean -> editor.putBoolean(key, value)
            else -> throw IllegalArgumentException("SpUtil cannot save ${value.javaClass.name}")
        }
        // apply updates memory at once and the disk in the background, so a read right after it
        // sees the new value.
        editor.apply()
    }

    fun readString(key: String): String? = sp.getString(key, null)

    /**
     * The fallback turns a null from getString into defValue, so the return type can be non-null.
     */
    fun readString(key: String, defValue: String): String = sp.getString(key, defValue) ?: defValue

    fun readInt(key: String, defValue: Int): Int = sp.getInt(key, defValue)

    fun readLong(key: String, defValue: Long): Long = sp.getLong(key, defValue)

    fun readBoolean(key: String, defValue: Boolean): Boolean = sp.getBoolean(key, defValue)

    companion object {
        // getOrPut on this concurrent map may build a spare instance under a race, but only one is
        // kept per name and every caller shares it.
        private val files = ConcurrentHashMap<String, SpUtil>()

        @JvmStatic
        operator fun get(name: String): SpUtil = files.getOrPut(name) { SpUtil(name) }

        /** The file behind the context-first calls of the short-drama screens. */
        private const val CONTEXT_FILE = "config"

        @JvmStatic
        fun readBoolean(context: Context, key: String, defValue: Boolean): Boolean =
            get(CONTEXT_FILE).readBoolean(key, defValue)

        @JvmStatic
        fun saveBoolean(context: Context, key: String, value: Boolean) = get(CONTEXT_FILE).saveData(key, value)

        @JvmStatic
        fun readString(context: Context, key: String, defValue: String): String =
            get(CONTEXT_FILE).readString(key, defValue)

        @JvmStatic
        fun saveString(context: Context, key: String, value: String?) = get(CONTEXT_FILE).saveData(key, value)
    }
}
