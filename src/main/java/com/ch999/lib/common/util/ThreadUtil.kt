package com.ch999.lib.common.util

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs small jobs off the main thread, one after another in the order they were posted.
 */
object ThreadUtil {
    private val io: ExecutorService by lazy { Executors.newSingleThreadExecutor() }

    @JvmStatic
    fun postIO(block: () -> Unit) {
        io.execute(block)
    }
}
