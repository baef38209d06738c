package com.scorpio.mylib.Tools

import android.util.Log

/**
 * The app's log lines.
 */
object LogUtil {
    private const val TAG = "LogUtil"

    @JvmStatic
    fun debug(message: String?) {
        Log.d(TAG, message.orEmpty())
    }
}
