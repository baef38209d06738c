package com.scorpio.mylib.Tools

/**
 * Text checks.
 */
object StringTools {
    /** Null, empty or blank. */
    @JvmStatic
    fun isEmpty(text: String?): Boolean = text.isNullOrBlank()
}
