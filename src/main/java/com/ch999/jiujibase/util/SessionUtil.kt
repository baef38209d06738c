package com.ch999.jiujibase.util

import config.AppConfig

object SessionUtil {
    private const val KEY_STORE_MODE = "KEY_STORE_MODE"

    /** 门店模式（门店里的演示机） */
    @JvmStatic
    fun isStoreMode(): Boolean = AppConfig.getBoolean(KEY_STORE_MODE, false)
}
