package com.ch999.lib.jiujihttp.callback

/**
 * Result of a JiujiRequest, delivered on the main thread.
 */
interface HttpCallback<T> {
    fun onSuccess(result: T)

    fun onError(e: Throwable)
}
