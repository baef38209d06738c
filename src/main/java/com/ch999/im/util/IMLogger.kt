package com.ch999.im.util

import android.util.Log

/** The IM log: written to logcat and kept (the latest lines) for a log report. */
object IMLogger {
    private const val MAX_LINES = 200
    private val lines = ArrayDeque<String>()

    @JvmStatic
    fun log(text: String) {
        Log.d("IMLogger", text)
        synchronized(lines) {
            if (lines.size == MAX_LINES) lines.removeFirst()
            lines.addLast("${System.currentTimeMillis()} $text")
        }
    }

    /** The kept lines, oldest first. */
    fun recent(): List<String> = synchronized(lines) { lines.toList() }
}
