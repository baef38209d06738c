package com.scorpio.mylib.Tools

/**
 * Text checks.
 */
object TextTools {
    /** Null or empty. */
    @JvmStatic
    fun isEmptyText(text: CharSequence?): Boolean = text.isNullOrEmpty()

    /** True for null and "". */
    @JvmStatic
    fun isEmpty(text: String?): Boolean = text.isNullOrEmpty()
}
