package com.ch999.jiujibase.util

import android.view.View

/** Taps that ignore a second tap within half a second. */
object ViewClickUtil {
    @JvmStatic
    fun setOnClick(view: View, action: () -> Unit) = view.click { action() }
}
