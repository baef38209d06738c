package com.ch999.lib.common.extension

import android.view.View
import android.widget.TextView

/** Shows [tips] as the text, or hides the view when there is none. */
fun TextView.setTextWithTips(tips: CharSequence?) {
    text = tips
    visibility = if (tips.isNullOrEmpty()) View.GONE else View.VISIBLE
}

/** Shows [text], or hides the view when there is none. */
fun TextView.bindText(text: CharSequence?) = setTextWithTips(text)

/** Shows the tag [tag], or hides the view when there is none. */
fun TextView.bindTag(tag: String?) = setTextWithTips(tag)
