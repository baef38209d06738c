package com.ch999.product.detail.staffmode.util

import android.widget.ImageView
import com.scorpio.mylib.utils.ImageLoader

object ImageLoadUtil {
    /** [url] into [view], [placeholder] while loading and on failure. */
    @JvmStatic
    fun loadImage(view: ImageView, url: String?, placeholder: Int) = ImageLoader.loadWithPlaceholder(url, view, placeholder)
}

/** Loads [url] into this view; no url shows no image. */
fun ImageView.loadUrl(url: String?) = ImageLoader.load(url, this)
