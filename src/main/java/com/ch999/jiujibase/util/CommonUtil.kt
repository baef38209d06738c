package com.ch999.jiujibase.util

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import com.ch999.jiujibase.model.DialogBean
import com.scorpio.mylib.Routers.Router

/**
 * Helpers shared by the list pages.
 */
object CommonUtil {
    /** Scrolled further than one screen height, a list offers "back to top". */
    @JvmStatic
    fun getTopThreshold(context: Context?): Double =
        (context?.resources?.displayMetrics?.heightPixels ?: 0).toDouble()

    /** Shows the server's dialog; its button opens the dialog's link, if any. */
    @JvmStatic
    fun showDialog(context: Context?, bean: DialogBean) {
        if (context !is Activity || context.isFinishing) return
        AlertDialog.Builder(context)
            .setTitle(bean.title)
            .setMessage(bean.content)
            .setPositiveButton(bean.buttonText ?: "确定") { _, _ ->
                if (!bean.link.isNullOrEmpty()) Router.Builder().build(bean.link).create(context).go()
            }
            .show()
    }

    /** The icon [resId] sized to [sizeDp] dp square, ready for a span. */
    @JvmStatic
    fun getSizedIcon(context: Context, resId: Int, sizeDp: Int): android.graphics.drawable.Drawable =
        androidx.core.content.ContextCompat.getDrawable(context, resId)!!.apply {
            val size = (sizeDp * context.resources.displayMetrics.density + 0.5f).toInt()
            setBounds(0, 0, size, size)
        }

    /** The server's colour; transparent when it is empty or no colour. */
    @JvmStatic
    fun parseColor(color: String?): Int = ColorUtils.parseColor(color)
}
