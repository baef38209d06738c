package com.scorpio.mylib.utils

import config.AppConfig

/**
 * Values kept in the app's settings.
 */
object PrefUtils {
    @JvmStatic
    fun putLong(key: String, value: Long) = AppConfig.putLong(key, value)
}
