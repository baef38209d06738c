package com.ch999.statistics

import android.app.Activity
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
        private val instance = Statistics()

        @JvmStatic
        fun getInstance(): Statistics = instance
    }

    fun onCreate(activity: Activity) = Log.d(TAG, "create ${activity.javaClass.simpleName}")
}
