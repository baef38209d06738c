package com.ch999.jiujibase.util

import com.ch999.lib.common.provider.JiujiContextProvider

/**
 * Columns of the home waterfall: 2, or 3 on large screens.
 */
object SpanUtil {
    @JvmStatic
    fun isLargeScreen(): Boolean =
        JiujiContextProvider.getContext().resources.configuration.smallestScreenWidthDp >= 600

    @JvmStatic
    fun getSpanCount(): Int = if (isLargeScreen()) 3 else 2
}
