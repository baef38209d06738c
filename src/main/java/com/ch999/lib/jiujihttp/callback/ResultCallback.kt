package com.ch999.lib.jiujihttp.callback

/**
 * Both results are ignored unless overridden.
 */
abstract class ResultCallback<T> : ResponseCallback<T> {
    override fun onSuccess(result: T) {
    }

    override fun onError(e: Throwable) {
    }
}
