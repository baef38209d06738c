package com.ch999.jiujibase.view

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView

/**
 * The surface a list item plays its video on; the item's video URL is kept as the view's tag.
 */
open class FixedTextureVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextureView(context, attrs)
