package com.ch999.product.utils

/**
 * Settings of the show-play time reports.
 */
object ShowPlayAlertor {
    /** AppConfig key: when the show-play time was last reported (ms). */
    const val LAST_REPORT_TIME_KEY = "show_play_last_report_time"
}
