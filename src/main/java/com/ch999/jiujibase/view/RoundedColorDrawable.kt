package com.ch999.jiujibase.view

import android.graphics.drawable.GradientDrawable

/**
 * A rectangle of one colour with rounded corners (setColor, setCornerRadius).
 */
class RoundedColorDrawable : GradientDrawable() {
    init {
        shape = RECTANGLE
    }
}
