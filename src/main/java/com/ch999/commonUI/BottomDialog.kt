/*
 * Wraps a CustomDialog whose content is a FrameLayout, at full width and bottom gravity unless
 * changed. The caller's view goes inside that frame, so padding changes and view swaps need no new
 * dialog. Gravity and animation must be set before create or the first show; width and height also
 * reach an existing dialog on its next show.
 */
package com.ch999.commonUI

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * A dialog at the bottom of the screen around a custom view ([getContentLayout] is its parent),
 * sized and animated as set before [create].
 */
class BottomDialog(context: Context) {
    private val contentLayout = FrameLayout(context)
    private val dialog = CustomDialog(context).apply {
        setCustomView(contentLayout)
        setDialogWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setDialogGravity(Gravity.BOTTOM)
    }

    fun setPadding(padding: Int) {
        contentLayout.setPadding(padding, padding, padding, padding)
    }

    /**
     * Detaching the view from its old parent lets it move in from another layout; the frame holds
     * only one view at a time.
     */
    fun setCustomView(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
        contentLayout.removeAllViews()
        contentLayout.addView(view)
    }

    fun setAnimationStyle(style: Int) = dialog.setDialogAnimation(style)

    fun setHeight(height: Int) = dialog.setDialogHeight(height)

    fun setWidth(width: Int) = dialog.setDialogWidth(width)

    fun setGravity(gravity: Int) = dialog.setDialogGravity(gravity)

    fun getContentLayout(): ViewGroup = contentLayout

    fun create() = dialog.create()

    fun getDialog(): Dialog? = dialog.getDialog()

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()
}
