/*
 * Gives TextView two extensions: one indents only the first line by another view's measured width
 * plus a gap, and one sets text with an optional primary-colored asterisk.
 */
package com.ch999.jiujibase.extension

import android.text.SpannableString
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.ch999.jiujibase.R
import com.ch999.lib.view.span.SpanBuilder

/**
 * 设置首行缩进
 */
fun TextView.setFirstLineReduction(view: View, interval: Int, content: CharSequence) {
    // Posting waits until layout has run so view.width holds its measured size; before layout it
    // would be 0.
    post {
        applyLeadingMargin(view, interval, content, this)
    }
}

private fun applyLeadingMargin(view: View, interval: Int, content: CharSequence, target: TextView) {
    // For example, a 40 px view and an interval of 8 give a 48 px indent on the first line, with 0
    // on the lines after it.
    val leadingMargin = view.width + interval
    val string = SpannableString(content)
    string.setSpan(
        LeadingMarginSpan.Standard(leadingMargin, 0),
        0,
        content.length,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )
    target.text = string
}

fun TextView.setMaskedText(content: String?, isRequired: Boolean) {
    // Null content becomes an empty string, so a required field with no text shows only the
    // asterisk.
    text = when {
        isRequired -> {
            // 必填项在文字后追加主题色的 *
            SpanBuilder {
                append(content ?: "")
                appendColor(ColorUtils.getColor(R.color.colorPrimary), "*")
            }
        }
        else -> content ?: ""
    }
}
