package com.ch999.jiujibase.util.floatUtil

/**
 * The answer of the overlay permission request.
 */
interface FloatActivityCallback {
    fun onSuccess()

    fun onFail()
}
