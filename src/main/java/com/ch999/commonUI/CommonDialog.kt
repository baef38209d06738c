package com.ch999.commonUI

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.util.Log
import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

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

    /** The drawable [resId] drawn into a bitmap of its own size (24dp square when it has none). */
    @JvmStatic
    fun readBitmap(context: Context, resId: Int): Bitmap {
        val drawable = ContextCompat.getDrawable(context, resId)!!
        val fallback = dip2px(context, 24f)
        val w = drawable.intrinsicWidth.takeIf { it > 0 } ?: fallback
        val h = drawable.intrinsicHeight.takeIf { it > 0 } ?: fallback
        return drawable.toBitmap(w, h)
    }

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = dip2px(context, dp)

    @JvmStatic
    fun px2dip(context: Context, px: Int): Int = (px / context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun sp2px(context: Context, sp: Float): Float = sp * context.resources.displayMetrics.scaledDensity

    @JvmStatic
    fun hasPermissions(context: Context?, permissions: Array<String>): Boolean = context != null &&
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    /** Tells that a permission is off and offers the app's settings; [tipType] names the tip in the log. */
    @JvmStatic
    fun showPermissionTip(context: Context?, tipType: Int) {
        Log.d("CommonDialog", "permission tip $tipType")
        showSettingsTip(context, "权限未开启，请在设置中开启", Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", context?.packageName.orEmpty(), null)))
    }

    /** Tells that notifications are off and offers their settings; [tipType] names the tip in the log. */
    @JvmStatic
    fun showNotificationTip(context: Context?, tipType: Int) {
        Log.d("CommonDialog", "notification tip $tipType")
        showSettingsTip(context, "通知未开启，请在设置中开启", Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context?.packageName))
    }

    private fun showSettingsTip(context: Context?, message: String, settings: Intent) {
        showAlertDialog(context, null, message, "去设置", true) { _, _ -> context?.startActivity(settings) }
    }

    /** Tells the user a permission was refused and offers the app's settings page; null when the page is gone. */
    @JvmStatic
    fun showPermissionDialog(activity: Activity?, type: Int): AlertDialog? {
        if (activity == null || activity.isFinishing || activity.isDestroyed) return null
        return AlertDialog.Builder(activity)
            .setTitle("权限提示")
            .setMessage("缺少必要的权限，请在设置中开启")
            .setPositiveButton("去设置") { _, _ ->
                activity.startActivity(
                    android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(android.net.Uri.fromParts("package", activity.packageName, null))
                )
            }
            .setNegativeButton("取消", null)
            .show()
    }

    /** The refused-permission tip of [type] (16789508: camera). */
    @JvmStatic
    fun show(activity: Activity, type: Int) {
        showPermissionDialog(activity, type)
    }

    @JvmStatic
    fun dp(context: Context, dp: Int): Int = dip2px(context, dp.toFloat())

    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = dip2px(context, dp)

    @JvmStatic
    fun showAlert(context: Context?, title: String?, message: String?, button: String?, cancelable: Boolean, listener: DialogInterface.OnClickListener?): AlertDialog? =
        showAlertDialog(context, title, message, button, cancelable, listener)

    @JvmStatic
    fun showConfirmDialog(context: Context?, title: String?, message: String?, button: String?, cancelable: Boolean, listener: DialogInterface.OnClickListener?): AlertDialog? =
        showAlertDialog(context, title, message, button, cancelable, listener)

    @JvmStatic
    fun showToast(context: Context?, message: String?) {
        ToastUtils.show(context, message)
    }

    /** A dialog with a link button and a close button; null when the page is gone. */
    @JvmStatic
    fun showConfirmDialog(
        activity: Activity?,
        title: String?,
        message: String?,
        linkButton: String?,
        closeButton: String?,
        cancelable: Boolean,
        linkListener: DialogInterface.OnClickListener?,
        closeListener: DialogInterface.OnClickListener?
    ): AlertDialog? {
        if (activity == null || activity.isFinishing || activity.isDestroyed) return null
        return AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(linkButton, linkListener)
            .setNegativeButton(closeButton, closeListener)
            .setCancelable(cancelable)
            .show()
    }
}
