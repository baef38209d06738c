package config

import android.content.Context
import android.content.SharedPreferences
import com.ch999.lib.common.provider.JiujiContextProvider

/**
 * The app's key-value settings, kept in the shared preferences "app_config".
 */
object AppConfig {
    private val prefs: SharedPreferences
        get() = JiujiContextProvider.getContext().getSharedPreferences("app_config", Context.MODE_PRIVATE)

    @JvmStatic
    fun getString(key: String, def: String): String = prefs.getString(key, def) ?: def

    @JvmStatic
    fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()

    @JvmStatic
    fun getBoolean(key: String, def: Boolean): Boolean = prefs.getBoolean(key, def)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    @JvmStatic
    fun getInt(key: String, def: Int): Int = prefs.getInt(key, def)

    @JvmStatic
    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    /** App ids of the WeChat and QQ share SDKs. */
    const val WX_APP_ID = "YOUR_WX_APP_ID"
    const val QQ_APP_ID = "YOUR_QQ_APP_ID"

    /** Whether sharing to WeCom is offered (setting "wework_enabled", off by default). */
    @JvmStatic
    fun isWeworkEnabled(): Boolean = getBoolean("wework_enabled", false)
}
