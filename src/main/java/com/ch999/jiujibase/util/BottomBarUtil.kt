package com.ch999.jiujibase.util

import com.ch999.lib.common.provider.JiujiContextProvider

/**
 * The main screen's bottom tab bar.
 */
object BottomBarUtil {
    private const val HEIGHT_DP = 50

    /** Height of the tab bar in px. */
    @JvmStatic
    fun getHeight(): Int =
        (HEIGHT_DP * JiujiContextProvider.getContext().resources.displayMetrics.density + 0.5f).toInt()
}
