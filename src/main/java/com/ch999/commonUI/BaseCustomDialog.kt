/*
 * Builds a plain Dialog around one custom view, with size, margin and gravity set beforehand
 * through the setters. create detaches the view from any former parent before making it the
 * content, so the view can be reused. show creates the dialog on first use and applies the size
 * again once shown.
 */
package com.ch999.commonUI

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

/**
 * A dialog around a custom view, with its size, margin and gravity set before [create].
 */
open class BaseCustomDialog(protected val context: Context) {
    private var width = ViewGroup.LayoutParams.MATCH_PARENT
    private var height = ViewGroup.LayoutParams.WRAP_CONTENT
    private var margin = 0
    private var gravity = Gravity.CENTER
    private var customView: View? = null
    private var dialog: Dialog? = null

    fun setDialogWidth(width: Int) {
        this.width = width
    }

    fun setDialogHeight(height: Int) {
        this.height = height
    }

    fun setMargin(margin: Int) {
        this.margin = margin
    }

    fun setGravity(gravity: Int) {
        this.gravity = gravity
    }

    fun setCustomView(view: View) {
        customView = view
    }

    /**
     * Builds a new dialog on each call. Gravity and the view are fixed here, while later width,
     * height or margin changes still reach the window on the next show.
     */
    fun create() {
        val dialog = Dialog(context)
        customView?.let { view ->
            (view.parent as? ViewGroup)?.removeView(view)
            dialog.setContentView(view)
        }
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The margin is taken off both sides: a width of 600 with a margin of 20 gives 560.
            setLayout(width - 2 * margin, height)
            setGravity(gravity)
        }
        this.dialog = dialog
    }

    fun getDialog(): Dialog? = dialog

    fun show() {
        if (dialog == null) create()
        dialog?.show()
        dialog?.window?.setLayout(width - 2 * margin, height)
    }

    fun dismiss() {
        dialog?.takeIf { it.isShowing }?.dismiss()
    }
}
