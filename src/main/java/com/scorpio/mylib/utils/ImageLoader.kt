package com.scorpio.mylib.utils

import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.ch999.lib.common.provider.JiujiContextProvider
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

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

    /** The view's image, unless an earlier load put it there: that load's bitmap goes back to Glide's pool. */
    @JvmStatic
    fun givenImage(view: ImageView): Drawable? =
        view.drawable.takeIf { view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) == null }

    @JvmStatic
    fun load(url: String?, view: ImageView) {
        Glide.with(view).load(getGlideModel(url)).into(view)
    }

    @JvmStatic
    fun loadResource(resId: Int, view: ImageView) {
        Glide.with(view).load(resId).into(view)
    }

    /** [placeholder] shows while [url] loads and when it fails. */
    @JvmStatic
    fun loadWithPlaceholder(url: String?, view: ImageView, placeholder: Int) {
        Glide.with(view).load(getGlideModel(url)).placeholder(placeholder).error(placeholder).into(view)
    }

    /** Loads [url] into [view] (an image the view was given stays while loading) and then hands the image to [callback]. */
    @JvmStatic
    fun loadWithListener(url: String?, view: ImageView, callback: Callback<Drawable>) {
        Glide.with(view).load(getGlideModel(url)).placeholder(givenImage(view)).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                callback.onLoadFailed(null)
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                callback.onResourceReady(resource, null)
                return false
            }
        }).into(view)
    }

    /** Loads [url] as a drawable into [target], outside any view. */
    @JvmStatic
    fun loadDrawable(url: String?, target: CustomTarget<Drawable>) {
        Glide.with(JiujiContextProvider.getContext()).load(getGlideModel(url)).into(target)
    }

    /** As [loadDrawable]; [placeholder] is handed to [target] while loading and on failure. */
    @JvmStatic
    fun loadDrawableWithPlaceholder(url: String?, placeholder: Int, target: CustomTarget<Drawable>) {
        Glide.with(JiujiContextProvider.getContext()).load(getGlideModel(url))
            .placeholder(placeholder).error(placeholder).into(target)
    }

    @JvmStatic
    fun setImage(view: ImageView, url: String?) = load(url, view)

    /** [url] into [view], [placeholder] while loading and on failure. */
    @JvmStatic
    fun load(url: String?, view: ImageView, placeholder: Int) = loadWithPlaceholder(url, view, placeholder)

    @JvmStatic
    fun loadImage(url: String?, view: ImageView) = load(url, view)

    /** Loads [url] as a drawable and hands it to [callback]. */
    @JvmStatic
    fun loadImage(url: String?, callback: Callback<Drawable>) = loadDrawable(url, callback)

    @JvmStatic
    fun loadImageWithDefault(url: String?, view: ImageView, placeholder: Int) = loadWithPlaceholder(url, view, placeholder)

    @JvmStatic
    fun loadImage(url: String?, view: ImageView, placeholder: Int) = loadWithPlaceholder(url, view, placeholder)

    @JvmStatic
    fun displayImage(url: String?, view: ImageView) = load(url, view)

    @JvmStatic
    fun displayImage(url: String?, view: ImageView, placeholder: Int) = loadWithPlaceholder(url, view, placeholder)
}
