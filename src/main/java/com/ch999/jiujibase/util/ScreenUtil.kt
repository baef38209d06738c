package com.ch999.jiujibase.util

import android.content.Context

object ScreenUtil {
    /** The screen width in pixels. */
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
