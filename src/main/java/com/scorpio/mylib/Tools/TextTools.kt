package com.scorpio.mylib.Tools

/**
 * Text checks.
 */
object TextTools {
    /** Null or empty. */
    @JvmStatic
    fun isEmptyText(text: CharSequence?): Boolean = text.isNullOrEmpty()
}
