/*
 * Builds GradientDrawables in code: either a two-color linear gradient from startColor to endColor
 * along the given orientation, or a solid rounded rectangle with a border. For example,
 * createDrawable(8f, white, 2, grey) gives 8px corners and a 2px grey stroke.
 */
package com.ch999.lib.view.drawable

import android.graphics.drawable.GradientDrawable

object DrawableHelper {

    /** 两色线性渐变 */
    @JvmStatic
    fun createGradientDrawable(
        orientation: GradientDrawable.Orientation,
        startColor: Int,
        endColor: Int
    ): GradientDrawable = GradientDrawable(orientation, intArrayOf(startColor, endColor))

    /** 圆角纯色背景带描边，尺寸为 px */
    @JvmStatic
    fun createDrawable(radius: Float, color: Int, strokeWidth: Int, strokeColor: Int): GradientDrawable =
        GradientDrawable().apply {
            cornerRadius = radius
            setColor(color)
            setStroke(strokeWidth, strokeColor)
        }
}
