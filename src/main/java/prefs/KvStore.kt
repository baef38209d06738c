package prefs

import android.content.Context
import android.content.SharedPreferences
import com.ch999.lib.common.provider.JiujiContextProvider

/**
 * Small values kept across launches, in the shared preferences "kv_store"; a missing key reads as 0.
 */
object KvStore {
    private val prefs: SharedPreferences
        get() = JiujiContextProvider.getContext().getSharedPreferences("kv_store", Context.MODE_PRIVATE)

    @JvmStatic
    fun getInt(key: String): Int = prefs.getInt(key, 0)

    @JvmStatic
    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    @JvmStatic
    fun getLong(key: String): Long = prefs.getLong(key, 0)

    @JvmStatic
    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()
}
