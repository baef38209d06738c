package com.ch999.lib.statistics.core

/**
 * Defaults of [PageTrackable] pages: the extras are the page's path, and a page with a path is
 * tracked.
 */
object PageTrackHelper {
    @JvmStatic
    fun getPageExtra(page: PageTrackable): Any? = mapOf("path" to page.getPagePath())

    @JvmStatic
    fun isPageTrackEnabled(page: PageTrackable): Boolean = page.getPagePath().isNotEmpty()
}
