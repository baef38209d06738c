package com.ch999.jiujibase.util

import com.ch999.lib.jiujicache.JiujiCache

object CacheUtil {
    /** The last welcome info of the chat page, as JSON. */
    @JvmStatic
    fun saveIMWelcomeInfo(json: String) = JiujiCache.putString("KEY_IM_WELCOME_INFO", json)
}
