/*
 * Shows toasts and small dialogs for the screens. Toasts use the application context and are
 * skipped for a null context or empty text. Dialogs return null unless the context is an Activity
 * that is neither finishing nor destroyed. showMessageDialog closes itself after MESSAGE_MILLIS
 * through weak references, and the one-button showDialog builds its own layout on CustomDialog.
 * The other helpers pick a toast length or forward to these.
 */
package com.ch999.commonUI

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import java.lang.ref.WeakReference

/**
 * Toasts and self-closing message dialogs.
 */
object ToastUtils {
    /**
     * How long, 1.5 seconds, a self-closing message dialog stays up.
     */
    private const val MESSAGE_MILLIS = 1500L

    @JvmStatic
    fun show(context: Context?, text: String?): Toast? {
        // A null or empty text shows nothing and returns null, so callers can pass server messages
        // without checking them.
        if (context == null || text.isNullOrEmpty()) return null
        // The application context keeps the toast from holding the activity, so the toast can
        // outlive the page that showed it.
        return Toast.makeText(context.applicationContext, text, Toast.LENGTH_SHORT).apply { show() }
    }

    /** Shows [message] in a dialog that closes after a moment; null when the page is gone. */
    @JvmStatic
    fun showMessageDialog(context: Context?, message: String?): MessageDialog? {
        if (context !is Activity || context.isFinishing || context.isDestroyed) return null
        val dialog = AlertDialog.Builder(context).setMessage(message).create()
        dialog.show()
        // Weak references keep the delayed task from holding the dialog and the activity during
        // the wait. The dismiss is skipped if either is gone by then, if the activity is finishing
        // or destroyed, or if the user already closed the dialog.
        val dialogRef = WeakReference(dialog)
        val hostRef = WeakReference(context)
        // Posting to the main looper runs the dismiss on the UI thread.
        Handler(Looper.getMainLooper()).postDelayed({
            val d = dialogRef.get()
            val host = hostRef.get()
            if (d != null && host != null && !host.isFinishing && !host.isDestroyed && d.isShowing) d.dismiss()
        }, MESSAGE_MILLIS)
        return MessageDialog(dialog)
    }

    /**
     * Success, error and fail look the same: all three are the self-closing message dialog.
     */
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

    @JvmStatic
    fun showToast(context: Context?, text: String?): Toast? = show(context, text)

    /**
     * A dialog with [title], [message] and one [button] (which closes it, then calls [listener]);
     * null when the page is gone.
     */
    @JvmStatic
    fun showDialog(
        context: Context?,
        title: String?,
        message: String?,
        button: String?,
        cancelable: Boolean,
        listener: DialogInterface.OnClickListener?
    ): CustomDialog? {
        if (context !is Activity || context.isFinishing || context.isDestroyed) return null
        // Sizes are given in dp and scaled by density. At density 3, the 20 dp side padding is 60
        // px and the 280 dp width is 840 px.
        val density = context.resources.displayMetrics.density
        val buttonView = TextView(context).apply {
            text = button
            gravity = Gravity.CENTER
            setPadding(0, (12 * density).toInt(), 0, 0)
        }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding((20 * density).toInt(), (16 * density).toInt(), (20 * density).toInt(), (16 * density).toInt())
            addView(TextView(context).apply { text = title; textSize = 16f })
            addView(TextView(context).apply { text = message; setPadding(0, (8 * density).toInt(), 0, 0) })
            addView(buttonView)
        }
        val custom = CustomDialog(context)
        custom.setCustomView(content)
        custom.setDialogWidth((280 * density).toInt())
        // create runs before the click listener is set so the listener can capture the built
        // dialog; the !! holds because create always assigns it.
        custom.create()
        val dialog = custom.getDialog()!!
        dialog.setCancelable(cancelable)
        // The button closes the dialog first and then calls the listener with BUTTON_POSITIVE, so
        // the listener sees an already dismissed dialog.
        buttonView.setOnClickListener {
            dialog.dismiss()
            listener?.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
        }
        // show reuses the dialog made by create instead of building another.
        custom.show()
        return custom
    }

    @JvmStatic
    fun showLong(context: Context?, text: String?): Toast? {
        if (context == null || text.isNullOrEmpty()) return null
        return Toast.makeText(context.applicationContext, text, Toast.LENGTH_LONG).apply { show() }
    }

    /**
     * A dialog with a title, a message aligned by [gravity] and two buttons; null when the page is
     * gone.
     */
    @JvmStatic
    fun showDialog(
        context: Context?, title: String?, message: CharSequence?, positive: String?, negative: String?, gravity: Int,
        cancelable: Boolean, dismissOnClick: Boolean,
        onPositive: android.content.DialogInterface.OnClickListener?, onNegative: android.content.DialogInterface.OnClickListener?
    ): AlertDialog? {
        if (context !is Activity || context.isFinishing || context.isDestroyed) return null
        // When dismissOnClick is set, each button dismisses before calling the caller's listener
        // for that button.
        val dialog = AlertDialog.Builder(context).setTitle(title).setMessage(message)
            .setPositiveButton(positive) { d, w -> if (dismissOnClick) d.dismiss(); onPositive?.onClick(d, w) }
            .setNegativeButton(negative) { d, w -> if (dismissOnClick) d.dismiss(); onNegative?.onClick(d, w) }
            .setCancelable(cancelable).show()
        // The message TextView is looked up only after show. If the lookup finds nothing, the
        // message keeps its default alignment.
        dialog.findViewById<android.widget.TextView>(android.R.id.message)?.gravity = gravity
        return dialog
    }

    /** A tip with one button, its message aligned by [gravity]; null when the page is gone. */
    @JvmStatic
    fun showTipDialog(
        context: Context?, title: String?, message: CharSequence?, button: String?, gravity: Int, cancelable: Boolean,
        listener: android.content.DialogInterface.OnClickListener?
    ): AlertDialog? {
        if (context !is Activity || context.isFinishing || context.isDestroyed) return null
        val dialog = AlertDialog.Builder(context).setTitle(title).setMessage(message)
            .setPositiveButton(button, listener).setCancelable(cancelable).show()
        dialog.findViewById<android.widget.TextView>(android.R.id.message)?.gravity = gravity
        return dialog
    }

    /** [message] in a dialog that closes after a moment, or stays until tapped when [autoClose] is false. */
    @JvmStatic
    fun showMessageDialog(context: Context?, message: String?, autoClose: Boolean): MessageDialog? {
        // With autoClose true, this is the one-argument overload that closes after 1.5 s.
        // Otherwise the dialog gets a "知道了" button and stays until tapped or cancelled.
        if (autoClose) return showMessageDialog(context, message)
        if (context !is Activity || context.isFinishing || context.isDestroyed) return null
        val dialog = AlertDialog.Builder(context).setMessage(message).setPositiveButton("知道了", null).create()
        dialog.show()
        return MessageDialog(dialog)
    }

    /**
     * showMessage and showTip are both short toasts, the same as show.
     */
    @JvmStatic
    fun showMessage(context: Context?, text: String?): Toast? = show(context, text)

    @JvmStatic
    fun showTip(context: Context?, text: String?): Toast? = show(context, text)
}
