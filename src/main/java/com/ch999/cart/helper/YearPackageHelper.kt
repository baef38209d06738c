/*
 * Adds one checkbox to the container, but only for a usable year package, and writes each toggle
 * back into that package object. The change is then passed on to the listener set through
 * setOnUseChangeListener. The listener is read at toggle time, so it can be set before or after
 * bind.
 */
package com.ch999.cart.helper

import android.app.Activity
import android.widget.CheckBox
import android.widget.LinearLayout
import com.ch999.cart.model.YearPackageInCart

/**
 * The year-package row under a product: a switch for using the package, shown when it can be used.
 */
class YearPackageHelper(
    private val activity: Activity,
    private val container: LinearLayout,
    private val yearPackage: YearPackageInCart?
) {
    private var listener: ((Boolean) -> Unit)? = null

    fun bind() {
        // A null package or one that cannot be used adds nothing.
        val pack = yearPackage ?: return
        if (!pack.isCanUse) return
        container.addView(CheckBox(activity).apply {
            text = "使用${pack.name ?: "年包"}（剩余${pack.usedCount}次）"
            // A null isUseYearPackage starts unchecked.
            isChecked = pack.isUseYearPackage == true
            setOnCheckedChangeListener { _, checked ->
                pack.isUseYearPackage = checked
                listener?.invoke(checked)
            }
        })
    }

    fun setOnUseChangeListener(listener: (Boolean) -> Unit) {
        this.listener = listener
    }
}
