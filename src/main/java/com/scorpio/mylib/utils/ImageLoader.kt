package com.scorpio.mylib.utils

import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.ch999.lib.common.provider.JiujiContextProvider

/**
 * Image loading on Glide.
 */
object ImageLoader {
    /** The model Glide loads for [url]. */
    @JvmStatic
    fun getGlideModel(url: String?): Any? = url

    /** Loads [url] as a drawable into [callback], outside any view. */
    @JvmStatic
    fun CAsset(url: String?, callback: Callback<Drawable>) {
        Glide.with(JiujiContextProvider.getContext()).load(getGlideModel(url)).into(callback)
    }

    /** Receives a loaded image; a failed load calls onLoadFailed. */
    abstract class Callback<T> : CustomTarget<T>() {
        override fun onLoadCleared(placeholder: Drawable?) {
        }
    }
}
