package com.ch999.lib.statistics.core

/**
 * A page that reports its visits: its path and extras.
 */
interface PageTrackable {
    fun getPageExtra(): Any?

    fun isPageTrackEnabled(): Boolean

    fun getPagePath(): String
}
