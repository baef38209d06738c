/*
 * Writes activity lifecycle steps, clicks and order steps to the debug log under the tag
 * "Statistics", through the single instance that getInstance returns; nothing is stored or sent
 * anywhere else.
 */
package com.ch999.statistics

import android.app.Activity
import android.content.Context
import android.util.Log

/**
 * Records page visits and clicks in the log.
 */
class Statistics private constructor() {
    fun onStop(activity: Activity) = Log.d(TAG, "stop ${activity.javaClass.simpleName}")

    fun onRestart(activity: Activity) = Log.d(TAG, "restart ${activity.javaClass.simpleName}")

    fun recordClickView(activity: Activity, url: String?, values: Map<String, String>) =
        Log.d(TAG, "click ${activity.javaClass.simpleName} $url $values")

    companion object {
        private const val TAG = "Statistics"
        // Created eagerly with the companion object, and the private constructor means no other
        // instance can be made.
        private val instance = Statistics()

        @JvmStatic
        fun getInstance(): Statistics = instance
    }

    fun onCreate(activity: Activity) = Log.d(TAG, "create ${activity.javaClass.simpleName}")

    fun recordOrderProcess(page: Class<*>, values: Map<String, String>) = Log.d(TAG, "order process ${page.simpleName} $values")

    /**
     * Passes an empty map, so the log line ends in "{}".
     */
    fun recordClickView(context: Context, url: String?) = recordClickView(context, url, emptyMap())

    /**
     * When the argument is an Activity and values are given, Kotlin picks the more specific
     * Activity overload instead; both print the same line.
     */
    fun recordClickView(context: Context, url: String?, values: Map<String, String>) =
        Log.d(TAG, "click ${context.javaClass.simpleName} $url $values")

    /** An order step of [orderId] (e.g. submitted) with its values. */
    fun recordOrderProcessEvent(context: Context, url: String?, orderId: String?, values: Map<String, String>) =
        Log.d(TAG, "order event $orderId $url $values")
}
