package app.config

import config.AppConfig

/**
 * 用户展示信息（昵称、等级图标、星级）
 */
object UserDisplay {

    @JvmStatic
    fun update(name: String?, levelIcon: String?, starCount: Int) {
        AppConfig.putString("KEY_USER_DISPLAY_NAME", name ?: "")
        AppConfig.putString("KEY_USER_LEVEL_ICON", levelIcon ?: "")
        AppConfig.putInt("KEY_USER_STAR_COUNT", starCount)
    }
}
