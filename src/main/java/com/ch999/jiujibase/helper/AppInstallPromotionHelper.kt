package com.ch999.jiujibase.helper

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.ch999.home.model.bean.DeepLinkBean
import com.scorpio.mylib.Routers.Router
import com.scorpio.mylib.utils.ImageLoader

/**
 * The popup a user who installed the app from a promotion sees first: its picture opens the
 * promoted page; closing it (either way) runs the close callback.
 */
class AppInstallPromotionHelper(private val activity: AppCompatActivity) {
    /** False, and nothing shows, without a picture or a living page. */
    fun tryShow(popupInfo: DeepLinkBean.PopupInfo?, appLink: String?, onClose: Runnable?): Boolean {
        val image = popupInfo?.userDialogInfo?.bgImage
        if (image.isNullOrEmpty() || activity.isFinishing || activity.isDestroyed) return false
        val dialog = Dialog(activity)
        val imageView = ImageView(activity).apply { adjustViewBounds = true }
        ImageLoader.load(image, imageView)
        imageView.setOnClickListener {
            dialog.dismiss()
            if (!appLink.isNullOrEmpty()) Router.Builder().build(appLink).create(activity).go()
        }
        dialog.setContentView(imageView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setOnDismissListener { onClose?.run() }
        dialog.show()
        return true
    }
}
