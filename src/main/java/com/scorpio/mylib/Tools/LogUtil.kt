/*
 * Writes messages to Logcat under one fixed tag and logs a null message as empty text. log and
 * debug are both debug level, info forwards to logInfo, and d forwards to logTag with the caller's
 * tag.
 */
package com.scorpio.mylib.Tools

import android.util.Log

/**
 * The app's debug log.
 */
object LogUtil {
    private const val TAG = "jiuji"

    @JvmStatic
    fun log(message: String?) {
        Log.d(TAG, message.orEmpty())
    }

    @JvmStatic
    fun debug(message: String?) {
        Log.d(TAG, message.orEmpty())
    }

    @JvmStatic
    fun logInfo(message: String?) {
        Log.i(TAG, message.orEmpty())
    }

    @JvmStatic
    fun logTag(tag: String, message: String?) {
        Log.d(tag, message.orEmpty())
    }

    @JvmStatic
    fun info(message: String?) = logInfo(message)

    @JvmStatic
    fun d(tag: String, message: String?) = logTag(tag, message)
}
