package app.config

import android.app.Activity
import com.ch999.jiujibase.data.BaseInfo
import config.AppConfig

/**
 * What the app shows of the user: the share poster, and the name, level icon and stars.
 */
object UserDisplay {
    /** The poster switch, on unless the setting "poster_enabled" turns it off. */
    @JvmStatic
    fun isPosterEnabled(): Boolean = AppConfig.getBoolean("poster_enabled", true)

    /** A poster carries the user's name, so it is made on its own only for a logged-in user. */
    @JvmStatic
    fun canShowPoster(activity: Activity): Boolean = BaseInfo.getInstance(activity).info.isLogin

    /** 保存昵称、等级图标与星级 */
    @JvmStatic
    fun update(name: String?, levelIcon: String?, starCount: Int) {
        AppConfig.putString("KEY_USER_DISPLAY_NAME", name ?: "")
        AppConfig.putString("KEY_USER_LEVEL_ICON", levelIcon ?: "")
        AppConfig.putInt("KEY_USER_STAR_COUNT", starCount)
    }
}
