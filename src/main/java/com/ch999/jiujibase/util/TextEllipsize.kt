package com.ch999.jiujibase.util

/** The text cut to [max] characters with "…" at the end when longer; "" for null. */
fun String?.ellipsize(max: Int): String {
    if (this == null) return ""
    return if (length > max) take(max) + "…" else this
}
