package imageloader

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.scorpio.mylib.utils.ImageLoader

/**
 * Shows images from URLs in image views, with an optional placeholder resource.
 */
object ImageDisplay {
    @JvmStatic
    @JvmOverloads
    fun load(view: ImageView, url: String?, placeholder: Int = 0) {
        val request = Glide.with(view).load(ImageLoader.getGlideModel(url))
        // without a placeholder of its own, an image the view was given stays while loading
        (if (placeholder != 0) request.placeholder(placeholder).error(placeholder) else request.placeholder(ImageLoader.givenImage(view))).into(view)
    }

    @JvmStatic
    @JvmOverloads
    fun loadImage(view: ImageView, url: String?, placeholder: Int = 0) = load(view, url, placeholder)

    @JvmStatic
    fun display(view: ImageView, url: String?) = load(view, url)

    /** [url] into [view]; [callback], when given, also gets the loaded drawable. */
    @JvmStatic
    fun load(view: ImageView, url: String?, callback: ImageLoader.Callback<Drawable>?) {
        if (callback == null) load(view, url) else ImageLoader.loadWithListener(url, view, callback)
    }

    @JvmStatic
    fun loadImageWithPlaceholder(view: ImageView, url: String?, placeholder: Int) = load(view, url, placeholder)

    @JvmName("loadImageInto")
    fun ImageView.loadImage(url: String?) = load(this, url)
}
