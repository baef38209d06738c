package com.ch999.jiujibase.util

/**
 * Full mode once the privacy terms are agreed; before that the app runs reduced (home browsing
 * only: no scan, location, search hints or user info).
 */
object AppModeUtil {
    /** Whether a location request is under way. */
    class LocationState {
        var isWaiting: Boolean = false
    }

    @JvmField
    val locationState = LocationState()

    @JvmStatic
    fun isFullMode(): Boolean = PrivacyHelper.isAgreed()
}
