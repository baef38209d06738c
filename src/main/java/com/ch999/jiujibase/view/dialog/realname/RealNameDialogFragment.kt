/*
 * Builds the form in code inside an AlertDialog, prefilled from filledRealNameData when present
 * and otherwise from the data itself. show() hands the data and callback to a new fragment. On 确定
 * the name and phone are checked and a new RealNameData is assembled that keeps the original id.
 * The callback receives it with a fresh LoadingDialog and a closer, and the dialog stays open
 * until that closer runs.
 */
package com.ch999.jiujibase.view.dialog.realname

import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.ch999.View.LoadingDialog
import com.ch999.commonUI.ToastUtils
import com.ch999.jiujibase.data.RealNameData
import com.scorpio.mylib.Tools.isValidPhone

/**
 * 发票实名信息弹窗：填写姓名、身份证、手机、邮箱；确认时校验姓名与手机，交给 [onConfirm]，
 * 由它在处理完后调用回调关闭弹窗。
 */
class RealNameDialogFragment : DialogFragment() {
    private var data: RealNameData? = null
    private var onConfirm: ((RealNameData, LoadingDialog, () -> Unit) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val ctx = requireContext()
        val filled = data?.filledRealNameData ?: data
        val layout = LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL; setPadding(48, 24, 48, 0) }
        // The invoice tip is shown above the fields only when it is non-empty.
        data?.invoiceTip?.takeIf { it.isNotEmpty() }?.let { layout.addView(TextView(ctx).apply { text = it }) }
        // Each call adds its EditText to the layout, so the fields appear in call order.
        fun field(hint: String, value: String?, type: Int) = EditText(ctx).apply {
            this.hint = hint
            setText(value ?: "")
            inputType = type
            layout.addView(this)
        }
        val name = field("姓名", filled?.realName, InputType.TYPE_CLASS_TEXT)
        val idCard = field("身份证号", filled?.idCard, InputType.TYPE_CLASS_TEXT)
        val phone = field("手机号", filled?.phone, InputType.TYPE_CLASS_PHONE)
        val email = field("邮箱", filled?.email, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        val dialog = AlertDialog.Builder(ctx).setTitle("发票信息").setView(layout)
            .setPositiveButton("确定", null).setNegativeButton("取消", null).create()
        // The positive button gets its listener after show, because a listener given to the
        // builder would dismiss the dialog even when validation fails.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                // Only the name and phone are validated; the ID card and email pass through as
                // entered, trimmed.
                if (name.text.isNullOrBlank()) {
                    ToastUtils.show(ctx, "请填写姓名")
                } else if (!isValidPhone(phone.text.toString())) {
                    ToastUtils.show(ctx, "请输入正确的手机号")
                } else {
                    val result = RealNameData().apply {
                        id = data?.id
                        realName = name.text.toString().trim()
                        this.idCard = idCard.text.toString().trim()
                        this.phone = phone.text.toString().trim()
                        this.email = email.text.toString().trim()
                    }
                    // dismissAllowingStateLoss lets the callback close the dialog even after the
                    // activity's state has been saved.
                    onConfirm?.invoke(result, LoadingDialog(ctx)) { dismissAllowingStateLoss() }
                }
            }
        }
        return dialog
    }

    companion object {
        @JvmStatic
        fun show(
            activity: FragmentActivity,
            data: RealNameData,
            onConfirm: (RealNameData, LoadingDialog, () -> Unit) -> Unit
        ) {
            val fragment = RealNameDialogFragment()
            fragment.data = data
            fragment.onConfirm = onConfirm
            fragment.show(activity.supportFragmentManager, "RealNameDialogFragment")
        }
    }
}
