package com.ch999.lib.statistics

import android.util.Log

/**
 * Records the app's tracking events in the log.
 */
class StatisticsTracker {
    companion object {
        private const val TAG = "StatisticsTracker"

        fun trackEvent(eventId: String, first: String?, second: String?, params: Map<String, Any?> = emptyMap()) {
            Log.d(TAG, "$eventId $first $second $params")
        }

        @JvmStatic
        fun trackClick(elementId: String, text: String?, desc: String?) {
            Log.d(TAG, "click $elementId $text $desc")
        }
    }
}
