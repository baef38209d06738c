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
}
