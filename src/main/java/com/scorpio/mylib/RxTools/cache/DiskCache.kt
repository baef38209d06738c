package com.scorpio.mylib.RxTools.cache

import android.content.Context
import com.scorpio.mylib.utils.CacheStore

/**
 * Text cache of server answers by key (a request URL), kept in [CacheStore].
 */
class DiskCache private constructor(private val store: CacheStore) {
    /** A null key stores nothing. */
    fun put(key: String?, value: String) {
        if (key != null) store.put(key, value)
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context) = DiskCache(CacheStore.get(context))
    }
}
