/*
 * Pick text colors for installment options. Unselected text is always dark grey. The Context
 * version picks the selected color by the gold flag: gold gives color_b26212, and non-gold gives
 * colorPrimary. The View version picks by style: DIALOG_RED gives colorPrimary, and every other
 * style gives color_b26212.
 */
package com.ch999.jiujibase.adapter

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.ch999.jiujibase.R
import com.ch999.jiujibase.util.ColorUtils
import com.ch999.jiujibase.view.InstallmentStyle

fun Context.textColor(selected: Boolean, gold: Boolean): Int {
    return when {
        !selected -> ColorUtils.parseColor("#333333")
        gold -> ContextCompat.getColor(this, R.color.color_b26212)
        else -> ContextCompat.getColor(this, R.color.colorPrimary)
    }
}

fun View.textColor(selected: Boolean, style: InstallmentStyle): Int {
    return when {
        !selected -> ColorUtils.parseColor("#333333")
        style == InstallmentStyle.DIALOG_RED -> ContextCompat.getColor(context, R.color.colorPrimary)
        else -> ContextCompat.getColor(context, R.color.color_b26212)
    }
}
