package com.ch999.jiujibase.util

import config.AppConfig

object ImConfigUtil {
    /** Whether the chat page shows its welcome info when opened next. */
    @JvmStatic
    fun setShowWelcomeInfo(show: Boolean) = AppConfig.putBoolean("im_show_welcome_info", show)
}
