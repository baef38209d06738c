package com.ch999.jiujibase.util

import config.AppConfig

/**
 * The home page's configured floors: off shows the recommend list only.
 */
object ConfigUtil {
    private const val KEY_HOME_FLOORS = "home_floors_enabled"

    @JvmStatic
    fun isEnabled(): Boolean = AppConfig.getBoolean(KEY_HOME_FLOORS, true)
}
