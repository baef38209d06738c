/*
 * Holds a custom view and its window settings until create builds the Dialog, with a white
 * background, the chosen gravity and, when nonzero, a window animation. show builds the dialog on
 * first use, shows it, then sets the window size. Width and height are read on each show; gravity,
 * animation and the view are read only at create. BottomDialog and ToastUtils build their dialogs
 * on it.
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
 * A dialog around a custom view, sized, placed and animated as set before [create].
 */
class CustomDialog(private val context: Context) {
    private var customView: View? = null
    private var width = ViewGroup.LayoutParams.WRAP_CONTENT
    private var height = ViewGroup.LayoutParams.WRAP_CONTENT
    private var gravity = Gravity.CENTER
    /**
     * 0 means no animation style is applied, so the window keeps its default.
     */
    private var animation = 0
    private var dialog: Dialog? = null

    fun setCustomView(view: View) {
        customView = view
    }

    fun setDialogWidth(width: Int) {
        this.width = width
    }

    fun setDialogHeight(height: Int) {
        this.height = height
    }

    fun setDialogGravity(gravity: Int) {
        this.gravity = gravity
    }

    fun setDialogAnimation(animation: Int) {
        this.animation = animation
    }

    fun create() {
        dialog = Dialog(context).apply {
            customView?.let { view ->
                (view.parent as? ViewGroup)?.removeView(view)
                setContentView(view)
            }
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.WHITE))
                setGravity(gravity)
                if (animation != 0) setWindowAnimations(animation)
            }
        }
    }

    fun getDialog(): Dialog? = dialog

    fun show() {
        if (dialog == null) create()
        dialog?.show()
        // The size is set after show, once the window is up.
        dialog?.window?.setLayout(width, height)
    }

    fun dismiss() {
        dialog?.takeIf { it.isShowing }?.dismiss()
    }
}
