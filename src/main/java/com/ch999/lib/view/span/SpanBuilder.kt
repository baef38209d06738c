/*
 * The constructor runs the block on the builder itself, so the text is finished once the builder
 * is constructed.
 */
package com.ch999.lib.view.span

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/**
 * SpannableStringBuilder 构建器：SpanBuilder { append(..); appendColor(color, ..) }
 */
class SpanBuilder(block: SpanBuilder.() -> Unit) : SpannableStringBuilder() {

    init {
        block()
    }

    /** 追加一段指定颜色的文字 */
    fun appendColor(color: Int, text: String): SpanBuilder {
        val start = length
        append(text)
        // For example, after "Total: " (7 chars), appendColor(red, "99") colors 7..9.
        // EXCLUSIVE_EXCLUSIVE keeps text appended later uncolored.
        setSpan(ForegroundColorSpan(color), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }
}
