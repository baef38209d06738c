package imageloader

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
        Glide.with(view).load(ImageLoader.getGlideModel(url)).placeholder(placeholder).error(placeholder).into(view)
    }

    @JvmStatic
    @JvmOverloads
    fun loadImage(view: ImageView, url: String?, placeholder: Int = 0) = load(view, url, placeholder)

    @JvmStatic
    fun display(view: ImageView, url: String?) = load(view, url)
}
