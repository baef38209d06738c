package com.ch999.jiujibase.util

import android.widget.ImageView

/** Lets [imageView] take the height of its image at its width. */
fun adjustImageView(imageView: ImageView) {
    imageView.adjustViewBounds = true
    imageView.scaleType = ImageView.ScaleType.FIT_XY
}
