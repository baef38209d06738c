package storage

import android.content.Context
import android.content.SharedPreferences
import com.ch999.lib.common.provider.JiujiContextProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Values kept as JSON in the shared preferences "key_value_store".
 */
object KeyValueStore {
    private val gson = Gson()

    private val prefs: SharedPreferences
        get() = JiujiContextProvider.getContext().getSharedPreferences("key_value_store", Context.MODE_PRIVATE)

    /** A copy of the stored map, or null when none is stored. */
    fun getMap(key: String): MutableMap<String, Any?>? {
        val json = prefs.getString(key, null) ?: return null
        return gson.fromJson(json, object : TypeToken<LinkedHashMap<String, Any?>>() {}.type)
    }

    fun putMap(key: String, map: Map<String, Any?>) {
        prefs.edit().putString(key, gson.toJson(map)).apply()
    }
}
