package com.ch999.commonUI

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/**
 * Common dialogs and the size conversions the screens use with them.
 */
object CommonDialog {
    @JvmStatic
    fun dip2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    /** An alert with one button; null when the page is gone. */
    @JvmStatic
    fun showAlertDialog(
        context: Context?,
        title: String?,
        message: String?,
        button: String?,
        cancelable: Boolean,
        listener: DialogInterface.OnClickListener?
    ): AlertDialog? {
        if (context !is Activity || context.isFinishing || context.isDestroyed) return null
        return AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(button, listener)
            .setCancelable(cancelable)
            .show()
    }

    /** Tip type: the camera permission was refused. */
    const val TIP_CAMERA_PERMISSION = 16789508

    /**
     * A tip of [type] that the permission was refused, with a button that opens the app's system
     * settings; nothing when the page is gone.
     */
    @JvmStatic
    fun show(activity: Activity, type: Int) {
        if (activity.isFinishing || activity.isDestroyed) return
        val message = when (type) {
            TIP_CAMERA_PERMISSION -> "相机权限未开启，请在系统设置中允许使用相机后再试"
            else -> "权限未开启，请在系统设置中开启后再试"
        }
        AlertDialog.Builder(activity)
            .setTitle("权限提示")
            .setMessage(message)
            .setNegativeButton("取消", null)
            .setPositiveButton("去设置") { _, _ ->
                activity.startActivity(
                    android.content.Intent(
                        android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        android.net.Uri.fromParts("package", activity.packageName, null)
                    )
                )
            }
            .show()
    }
}
