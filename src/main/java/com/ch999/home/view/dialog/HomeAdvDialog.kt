package com.ch999.home.view.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.ImageView
import com.scorpio.mylib.Routers.Router
import com.scorpio.mylib.utils.ImageLoader
import config.AppConfig

/**
 * The advert a home tab pops up. Each show is recorded per tab (image, time and the hours before it
 * may show again), which the tab reads to decide on the next one; a tap opens the advert's link.
 */
class HomeAdvDialog(context: Context, private val tabId: String?) : Dialog(context) {
    private val imageView = ImageView(context).apply { adjustViewBounds = true }
    private var imagePath: String? = null
    private var link: String? = null
    private var frequency = 0

    init {
        setContentView(imageView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        imageView.setOnClickListener {
            dismiss()
            if (!link.isNullOrEmpty()) Router.Builder().build(link).create(context).go()
        }
    }

    fun setData(imagePath: String?, link: String?, frequency: Int) {
        this.imagePath = imagePath
        this.link = link
        this.frequency = frequency
        ImageLoader.load(imagePath, imageView)
    }

    override fun show() {
        super.show()
        AppConfig.putString("last_adv_img_$tabId", imagePath.orEmpty())
        AppConfig.putLong("last_show_time_$tabId", System.currentTimeMillis())
        AppConfig.putLong("home_adv_duration_$tabId", frequency * 3_600_000L)
    }
}
