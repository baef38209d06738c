package com.ch999.lib.common.extension

import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat

/**
 * Shows [text] with the spans of its HTML markup (line breaks kept); the view is hidden when
 * there is no text.
 */
fun TextView.bindTextWithSpan(text: String?) {
    if (text.isNullOrEmpty()) {
        visibility = View.GONE
        return
    }
    visibility = View.VISIBLE
    this.text = HtmlCompat.fromHtml(text.replace("\n", "<br>"), HtmlCompat.FROM_HTML_MODE_LEGACY)
}

/** The number in this text; 0.0 when there is none. */
fun String?.toDoubleSafe(): Double = this?.trim()?.toDoubleOrNull() ?: 0.0

/** The whole number in this text; null when there is none. */
fun String.toIntOrNullSafely(): Int? = trim().toIntOrNull()

/** The whole number in this text; null when there is none. */
fun String.parseIntOrNull(): Int? = toIntOrNullSafely()
