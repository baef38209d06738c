/*
 * Writes tracking calls to the debug log under one tag; the code here sends nothing anywhere else.
 * The companion holds several event shapes, each formatted into a single log line. Tracker is a
 * second entry point, reachable from Java as INSTANCE, and its two shorter calls both end in
 * track.
 */
package com.ch999.lib.statistics

import android.util.Log
import androidx.fragment.app.Fragment

/**
 * Records the app's tracking events in the log.
 */
class StatisticsTracker {
    companion object {
        private const val TAG = "StatisticsTracker"

        /** The tracker, for Java callers that reach it as `StatisticsTracker.INSTANCE`. */
        @JvmField
        val INSTANCE: Tracker = Tracker

        /**
         * params defaults to an empty map, so it logs as {}.
         */
        fun trackEvent(eventId: String, first: String?, second: String?, params: Map<String, Any?> = emptyMap()) {
            Log.d(TAG, "$eventId $first $second $params")
        }

        @JvmStatic
        fun trackClick(elementId: String, text: String?, desc: String?) {
            Log.d(TAG, "click $elementId $text $desc")
        }

        fun onPageResume(fragment: Fragment) {
            Log.d(TAG, "page ${fragment.javaClass.simpleName}")
        }

        fun onEvent(eventId: String, label: String?, desc: String?) {
            Log.d(TAG, "event $eventId $label $desc")
        }

        fun track(eventId: String, value: String?, title: String?, params: Map<String, Any?> = emptyMap()) {
            Log.d(TAG, "track $eventId $value $title $params")
        }

        /**
         * The JVM name keeps this overload apart from the other trackEvent for Java callers.
         * Kotlin tells the two apart by their parameter types.
         */
        @JvmName("trackPageEvent")
        fun trackEvent(exposurePage: String, ppid: String?, element: String, extra: Map<String, String>) {
            Log.d(TAG, "$exposurePage $ppid $element $extra")
        }
    }

    /** Events with their page key and parameters. */
    object Tracker {
        @JvmStatic
        fun track(eventId: String, key: String?, desc: String?, once: Boolean, params: Map<String, Any?>?) {
            // Null params are logged as an empty map.
            Log.d(TAG, "track $eventId $key $desc $once ${params ?: emptyMap<String, Any?>()}")
        }

        /**
         * Logs with once = false and no params.
         */
        fun trackEvent(eventId: String, key: String?, desc: String?) = track(eventId, key, desc, false, null)

        fun trackEventWithParams(eventId: String, key: String?, desc: String?, once: Boolean, params: Map<String, Any?>?) =
            track(eventId, key, desc, once, params)

        /**
         * The same tag as the companion's, so both entry points log under one tag.
         */
        private const val TAG = "StatisticsTracker"
    }
}
