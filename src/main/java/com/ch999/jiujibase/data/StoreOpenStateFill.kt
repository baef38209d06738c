package com.ch999.jiujibase.data

import android.widget.TextView
import androidx.core.view.isVisible

/** The state's text in its colour in [tvState]; [openTime], else the state's own time, in [tvTime]. */
fun StoreOpenState?.fill(tvState: TextView, tvTime: TextView, openTime: String?) {
    fill(this, tvState, tvTime)
    if (!openTime.isNullOrEmpty()) {
        tvTime.isVisible = true
        tvTime.text = openTime
    }
}
