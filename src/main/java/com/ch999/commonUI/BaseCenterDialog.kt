package com.ch999.commonUI

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window

/**
 * A dialog showing a custom view at a set size and gravity. Subclasses set size, gravity and view,
 * then call [initView]; [refreshViews] applies the size again after the content changed.
 */
open class BaseCenterDialog(ctx: Context) {
    val dialog: Dialog = Dialog(ctx)
    private var width = ViewGroup.LayoutParams.MATCH_PARENT
    private var height = ViewGroup.LayoutParams.WRAP_CONTENT
    private var margin = 0
    private var gravity = Gravity.CENTER
    private var customView: View? = null

    fun setWidth(width: Int) {
        this.width = width
    }

    fun setHeight(height: Int) {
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

    fun initView() {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        customView?.let { dialog.setContentView(it) }
        refreshViews()
    }

    fun refreshViews() {
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(gravity)
            setLayout(width, height)
            attributes = attributes.apply { y = margin }
        }
    }

    fun dismissDialog() {
        if (dialog.isShowing) dialog.dismiss()
    }
}
