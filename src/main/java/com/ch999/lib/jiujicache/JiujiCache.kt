/*
 * Keeps strings and Gson-serialised objects in one private SharedPreferences file. Objects are
 * stored as JSON through putString and read back through getString, so strings and objects share
 * one key space.
 */
package com.ch999.lib.jiujicache

import android.content.Context
import android.content.SharedPreferences
import com.ch999.lib.common.provider.JiujiContextProvider
import com.google.gson.Gson

/**
 * 本地缓存：字符串与对象（对象以 JSON 保存）
 */
object JiujiCache {
    private val gson = Gson()

    /**
     * Looked up on each access through the application context.
     */
    private val prefs: SharedPreferences
        get() = JiujiContextProvider.getContext().getSharedPreferences("jiuji_cache", Context.MODE_PRIVATE)

    @JvmStatic
    fun getString(key: String): String? = prefs.getString(key, null)

    @JvmStatic
    fun putString(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    /** null 即删除 */
    @JvmStatic
    fun putObject(key: String, value: Any?) {
        // Passing null deletes the key rather than storing "null".
        if (value == null) remove(key) else putString(key, gson.toJson(value))
    }

    @JvmStatic
    fun <T> getObject(key: String, cls: Class<T>): T? {
        val json = getString(key) ?: return null
        // JSON that does not parse as cls gives null instead of an exception.
        return try {
            gson.fromJson(json, cls)
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun remove(key: String) {
        prefs.edit().remove(key).apply()
    }
}
