package com.ch999.jiujibase.util

import android.os.SystemClock

/**
 * Guards actions against repeated taps.
 */
object CheckUtil {
    private const val MIN_INTERVAL_MS = 500L
    private var lastPassed = 0L

    /** True unless the previous passing check was less than [MIN_INTERVAL_MS] ago. */
    @JvmStatic
    fun check(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastPassed != 0L && now - lastPassed < MIN_INTERVAL_MS) return false
        lastPassed = now
        return true
    }
}
