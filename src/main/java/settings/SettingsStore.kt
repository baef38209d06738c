/*
 * Keeps settings in the private preferences "settings", opened through the application context so
 * that no activity is held.
 */
package settings

import android.content.Context

/**
 * 应用设置，保存在 shared preferences "settings"
 */
class SettingsStore(context: Context) {
    private val prefs = context.applicationContext.getSharedPreferences("settings", Context.MODE_PRIVATE)

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
}
