package com.ch999.commonUI

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/**
 * Toasts and self-closing message dialogs.
 */
object ToastUtils {
    private const val MESSAGE_MILLIS = 1500L

    @JvmStatic
    fun show(context: Context?, text: String?): Toast? {
        if (context == null || text.isNullOrEmpty()) return null
        return Toast.makeText(context.applicationContext, text, Toast.LENGTH_SHORT).apply { show() }
    }

    /** Shows [message] in a dialog that closes after a moment; null when the page is gone. */
    @JvmStatic
    fun showMessageDialog(context: Context?, message: String?): MessageDialog? {
        if (context !is Activity || context.isFinishing || context.isDestroyed) return null
        val dialog = AlertDialog.Builder(context).setMessage(message).create()
        dialog.show()
        Handler(Looper.getMainLooper()).postDelayed({ if (dialog.isShowing) dialog.dismiss() }, MESSAGE_MILLIS)
        return MessageDialog(dialog)
    }

    @JvmStatic
    fun showSuccess(context: Context?, message: String?): MessageDialog? = showMessageDialog(context, message)

    @JvmStatic
    fun showError(context: Context?, message: String?): MessageDialog? = showMessageDialog(context, message)

    @JvmStatic
    fun showFail(context: Context?, message: String?): MessageDialog? = showMessageDialog(context, message)

    /** A toast of [text]; [long] keeps it longer. */
    @JvmStatic
    fun showToast(context: Context?, text: String?, long: Boolean): Toast? {
        if (context == null || text.isNullOrEmpty()) return null
        return Toast.makeText(context.applicationContext, text, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).apply { show() }
    }
}
