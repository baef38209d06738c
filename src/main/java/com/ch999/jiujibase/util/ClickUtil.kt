package com.ch999.jiujibase.util

import android.view.View

/** Taps that ignore a second tap within half a second. */
object ClickUtil {
    @JvmStatic
    fun setOnClickListener(view: View, action: (View) -> Unit) = view.click(action)
}
