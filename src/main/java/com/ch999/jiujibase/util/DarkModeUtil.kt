/*
 * Reads the night-mode bits of the context's current configuration.
 */
package com.ch999.jiujibase.util

import android.content.Context
import android.content.res.Configuration

/**
 * 系统深色模式
 */
object DarkModeUtil {
    /**
     * The mask keeps only the night bits, so other uiMode type bits don't change the result.
     */
    @JvmStatic
    fun isDarkMode(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    @JvmStatic
    fun isNightMode(context: Context): Boolean = isDarkMode(context)
}
