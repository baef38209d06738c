package com.ch999.jiujibase.util

import android.content.Context
import androidx.core.os.UserManagerCompat
import config.AppConfig

/**
 * Time stamps kept in the app's settings.
 */
object PreferenceUtil {
    /** A stamp older than this has expired. */
    private const val EXPIRE_MILLIS = 30 * 60 * 1000L

    @JvmStatic
    fun put(key: String, millis: Long) {
        AppConfig.putLong(key, millis)
    }

    /** True when the stamp under [key] is missing or older than 30 minutes. */
    @JvmStatic
    fun isExpired(key: String): Boolean = System.currentTimeMillis() - AppConfig.getLong(key, 0L) > EXPIRE_MILLIS

    /** Settings can be read once the user has unlocked the device. */
    @JvmStatic
    fun isAvailable(context: Context?): Boolean = context != null && UserManagerCompat.isUserUnlocked(context)
}
