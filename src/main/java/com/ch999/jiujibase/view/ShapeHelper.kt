/*
 * Creates solid rounded-rectangle backgrounds in code.
 */
package com.ch999.jiujibase.view

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

object ShapeHelper {

    /** 纯色圆角矩形，radius 为 px */
    @JvmStatic
    fun rect(radius: Int, color: Int): Drawable = GradientDrawable().apply {
        // Each call returns a new GradientDrawable, so changing one caller's drawable leaves the
        // others untouched.
        shape = GradientDrawable.RECTANGLE
        cornerRadius = radius.toFloat()
        setColor(color)
    }
}
