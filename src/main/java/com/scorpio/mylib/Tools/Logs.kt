/*
 * Sends info and debug messages to Logcat under the tag Logs, logging a null message as empty
 * text.
 */
package com.scorpio.mylib.Tools

import android.util.Log

/**
 * The app's log, under one tag.
 */
object Logs {
    private const val TAG = "Logs"

    @JvmStatic
    fun info(message: String?) {
        Log.i(TAG, message.orEmpty())
    }

    @JvmStatic
    fun debug(message: String?) {
        Log.d(TAG, message.orEmpty())
    }
}
