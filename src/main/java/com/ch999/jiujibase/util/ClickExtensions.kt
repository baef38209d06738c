package com.ch999.jiujibase.util

import android.os.SystemClock
import android.view.View

private const val CLICK_INTERVAL = 500L

/** Runs [action] on a tap, ignoring a second tap within half a second. */
fun View.click(action: (View) -> Unit) {
    var last = -CLICK_INTERVAL
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= CLICK_INTERVAL) {
            last = now
            action(it)
        }
    }
}
