package com.ch999.jiujibase.view

import android.graphics.drawable.GradientDrawable

/**
 * A gradient of [colors] along [orientation] whose four corners are rounded one by one.
 */
class RadiusGradientDrawable(orientation: Orientation, colors: IntArray) : GradientDrawable(orientation, colors) {
    /** The corner radii in px, clockwise from the top left. */
    fun setCornerRadii(topLeft: Int, topRight: Int, bottomRight: Int, bottomLeft: Int) {
        cornerRadii = floatArrayOf(
            topLeft.toFloat(), topLeft.toFloat(), topRight.toFloat(), topRight.toFloat(),
            bottomRight.toFloat(), bottomRight.toFloat(), bottomLeft.toFloat(), bottomLeft.toFloat()
        )
    }
}
