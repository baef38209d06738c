/*
 * Hides the description view when the text is exactly the bare prefix "已选：", and otherwise shows
 * the view with that text.
 */
package com.ch999.product.helper

import android.view.View
import android.widget.TextView

class ChoiceDescBinder(private val tvChoiceDsc: TextView) : (String) -> Unit {
    override fun invoke(s: String) {
        if (s == "已选：") {
            tvChoiceDsc.visibility = View.GONE
        } else {
            tvChoiceDsc.visibility = View.VISIBLE
            tvChoiceDsc.text = s
        }
    }
}
