package com.scorpio.mylib.utils

import android.content.Context

/**
 * Text values cached for the user (e.g. "userlevel"), kept in [CacheStore].
 */
class CacheHelper private constructor(private val store: CacheStore) {
    /** The text under [key], null when there is none. */
    fun getString(key: String): String? = store.getAsObject(key) as? String

    companion object {
        @JvmStatic
        fun get(context: Context): CacheHelper = CacheHelper(CacheStore.get(context))
    }
}
