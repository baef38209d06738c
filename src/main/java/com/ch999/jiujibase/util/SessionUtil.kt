/*
 * Reads session and device flags: the login state comes from BaseInfo, and the pad and store-mode
 * flags come from AppConfig, both defaulting to false. isLargeScreen is true when the stored pad
 * flag is set or the smallest screen width is at least 600 dp.
 */
package com.ch999.jiujibase.util

import com.ch999.jiujibase.data.BaseInfo
import com.ch999.lib.common.provider.JiujiContextProvider
import config.AppConfig

object SessionUtil {
    private const val KEY_IS_PAD = "KEY_IS_ANDROID_PAD"

    /** 未登录 */
    @JvmStatic
    fun isLoggedOut(): Boolean = !BaseInfo.getInstance(JiujiContextProvider.getContext()).info.isLogin

    /** 用户信息里的平板标记 */
    @JvmStatic
    fun setPad(isPad: Boolean) {
        // The stored flag only feeds isLargeScreen and persists until it is set again.
        AppConfig.putBoolean(KEY_IS_PAD, isPad)
    }

    private const val KEY_STORE_MODE = "KEY_STORE_MODE"

    /** 门店模式（门店里的演示机） */
    @JvmStatic
    fun isStoreMode(): Boolean = AppConfig.getBoolean(KEY_STORE_MODE, false)

    /** 门店模式下不显示首页的登录提示条 */
    @JvmStatic
    fun isLoginTipsHidden(): Boolean = isStoreMode()

    /** 平板或大屏（最小宽度 600dp 起） */
    @JvmStatic
    fun isLargeScreen(): Boolean = AppConfig.getBoolean(KEY_IS_PAD, false) || SpanUtil.isLargeScreen()
}
