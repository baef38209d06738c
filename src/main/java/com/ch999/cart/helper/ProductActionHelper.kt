package com.ch999.cart.helper

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import com.ch999.cart.model.OrderProductBean

/**
 * The notes under a product that the order changes: its bottom tip (e.g. a limit).
 */
class ProductActionHelper(
    private val activity: Activity,
    private val container: LinearLayout,
    private val product: OrderProductBean.ProductBean,
    private val onChanged: () -> Unit
) {
    fun attach() {
        val tip = product.restrictedPurchaseTip
        if (product.isRestrictedPurchase && !tip.isNullOrEmpty()) {
            container.addView(TextView(activity).apply {
                text = tip
                setOnClickListener { onChanged() }
            })
        }
    }
}
