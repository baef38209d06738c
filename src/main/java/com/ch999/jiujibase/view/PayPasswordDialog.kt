/*
 * Wraps an AlertDialog around a numeric password field that is built lazily on the first show. The
 * listener receives either a forgotten-password request or a six-character entry.
 */
package com.ch999.jiujibase.view

import android.content.Context
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog

/**
 * Asks for the 6-digit pay password; "忘记密码" goes to resetting it.
 */
class PayPasswordDialog(private val context: Context) {
    interface Listener {
        fun onForgetPassword()
        fun onPasswordInput(password: String)
    }

    private var listener: Listener? = null
    private var dialog: AlertDialog? = null
    private lateinit var input: EditText

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun create() {
        input = EditText(context).apply {
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            hint = "请输入6位支付密码"
        }
        dialog = AlertDialog.Builder(context)
            .setTitle("支付密码")
            .setView(input)
            .setPositiveButton("确定") { _, _ ->
                val password = input.text.toString()
                // Entries of any other length are dropped silently and the dialog still closes, so
                // no callback fires for them.
                if (password.length == 6) listener?.onPasswordInput(password)
            }
            .setNeutralButton("忘记密码") { _, _ -> listener?.onForgetPassword() }
            .setNegativeButton("取消", null)
            .create()
    }

    fun show() {
        if (dialog == null) create()
        // Clears the previous entry each time the same dialog is reopened.
        input.setText("")
        dialog?.show()
    }
}
