package com.ch999.cart.view.dialog

import android.content.Context
import android.widget.EditText
import androidx.appcompat.app.AlertDialog

/**
 * The order remark: an input prefilled with the current remark; confirming hands back the text.
 */
class AddressRemarkDialog(private val context: Context, private val onConfirm: (String) -> Unit) {
    fun show(remark: String?) {
        val input = EditText(context).apply {
            hint = "选填，可填写您的特殊要求"
            setText(remark ?: "")
        }
        AlertDialog.Builder(context)
            .setTitle("订单备注")
            .setView(input)
            .setPositiveButton("确定") { _, _ -> onConfirm(input.text.toString().trim()) }
            .setNegativeButton("取消", null)
            .show()
    }
}
