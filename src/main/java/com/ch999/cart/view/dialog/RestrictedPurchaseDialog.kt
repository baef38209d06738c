package com.ch999.cart.view.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.ch999.cart.model.OrderProductBean

/**
 * Products the user may not buy: lists them with their tips. When some remain, confirming hands
 * back the ids of the others so the order goes on without the restricted ones.
 */
class RestrictedPurchaseDialog(private val context: Context, private val onConfirm: (String) -> Unit) {
    /** True when the dialog is shown. */
    fun show(allRestricted: Boolean, products: List<OrderProductBean.ProductBean>): Boolean {
        if (products.isEmpty()) return false
        val message = products.joinToString("\n") { "${it.name ?: ""}：${it.restrictedPurchaseTip ?: "限购商品"}" }
        val builder = AlertDialog.Builder(context).setTitle("以下商品暂不能购买").setMessage(message)
        if (allRestricted) {
            builder.setPositiveButton("返回", null)
        } else {
            builder.setPositiveButton("移除并继续") { _, _ -> onConfirm(products.joinToString(",") { it.basketId ?: "" }) }
                .setNegativeButton("取消", null)
        }
        builder.show()
        return true
    }
}
