package com.ch999.jiujibase.util

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan

/**
 * A price such as "¥5999" with its leading sign ("¥", "-¥") in [signSize] dp; the number keeps
 * the TextView's own size.
 */
fun buildPriceText(price: String, signSize: Int): CharSequence {
    val signEnd = price.indexOfFirst { it.isDigit() }.let { if (it < 0) price.length else it }
    val text = SpannableString(price)
    if (signEnd > 0) {
        text.setSpan(AbsoluteSizeSpan(signSize, true), 0, signEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return text
}

/**
 * A colour string ("#RRGGBB", "#AARRGGBB", or the same without "#") as a colour int; black when
 * it is empty or cannot be read.
 */
fun parseColorInt(color: String?): Int {
    if (color.isNullOrBlank()) return Color.BLACK
    val value = color.trim()
    return try {
        Color.parseColor(if (value.startsWith("#")) value else "#$value")
    } catch (e: IllegalArgumentException) {
        Color.BLACK
    }
}
