package com.ch999.jiujibase.util

import android.annotation.SuppressLint
import com.ch999.lib.common.provider.JiujiContextProvider

/**
 * The system navigation bar.
 */
object NavBarUtil {
    /** Height of the navigation bar in px, 0 when the system has none. */
    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    @JvmStatic
    fun getBottomBarHeight(): Int {
        val res = JiujiContextProvider.getContext().resources
        val showId = res.getIdentifier("config_showNavigationBar", "bool", "android")
        if (showId > 0 && !res.getBoolean(showId)) return 0
        val id = res.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }
}
