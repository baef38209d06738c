package com.ch999.jiujibase.util

object TextUtil {
    /** [text] cut to [maxLength] characters, "…" marking the cut; "" for null. */
    @JvmStatic
    fun limitLength(text: String?, maxLength: Int): String {
        if (text == null) return ""
        return if (text.length <= maxLength) text else text.substring(0, maxLength) + "…"
    }
}
