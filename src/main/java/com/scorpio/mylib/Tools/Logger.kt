package com.scorpio.mylib.Tools

import android.util.Log

/**
 * Debug log lines of the app under one tag.
 */
object Logger {
    private const val TAG = "Logger"

    @JvmStatic
    fun debug(message: String) {
        Log.d(TAG, message)
    }
}
