package com.ch999.commonUI

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * A dialog at the bottom of the screen around a custom view ([getContentLayout] is its parent),
 * sized and animated as set before [create].
 */
class BottomDialog(private val context: Context) {
    private val contentLayout = FrameLayout(context)
    private var width = ViewGroup.LayoutParams.MATCH_PARENT
    private var height = ViewGroup.LayoutParams.WRAP_CONTENT
    private var gravity = Gravity.BOTTOM
    private var animationStyle = 0
    private var dialog: Dialog? = null

    fun setPadding(padding: Int) {
        contentLayout.setPadding(padding, padding, padding, padding)
    }

    fun setCustomView(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
        contentLayout.removeAllViews()
        contentLayout.addView(view)
    }

    fun setAnimationStyle(style: Int) {
        animationStyle = style
    }

    fun setHeight(height: Int) {
        this.height = height
    }

    fun setWidth(width: Int) {
        this.width = width
    }

    fun setGravity(gravity: Int) {
        this.gravity = gravity
    }

    fun getContentLayout(): ViewGroup = contentLayout

    fun create() {
        (contentLayout.parent as? ViewGroup)?.removeView(contentLayout)
        dialog = Dialog(context).apply {
            setContentView(contentLayout)
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.WHITE))
                setGravity(gravity)
                if (animationStyle != 0) setWindowAnimations(animationStyle)
            }
        }
    }

    fun getDialog(): Dialog? = dialog

    fun show() {
        if (dialog == null) create()
        dialog?.show()
        dialog?.window?.setLayout(width, height)
    }

    fun dismiss() {
        dialog?.takeIf { it.isShowing }?.dismiss()
    }
}
