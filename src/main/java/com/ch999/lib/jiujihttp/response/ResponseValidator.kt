package com.ch999.lib.jiujihttp.response

/**
 * Throws when a parsed response must count as a failure.
 */
interface ResponseValidator<T> {
    fun validate(response: T)
}
