/*
 * Turns the services attached to a product into text rows: every SKU marked bought becomes one
 * TextView appended to the container. Nothing is removed first, so a second call on the same
 * container adds the rows again.
 */
package com.ch999.cart.widget

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import com.ch999.cart.model.CartProductSpecData

/**
 * The services bought with a product (warranty, care), one row each under it.
 */
class CommodityServiceWidget {
    companion object {
        fun addServiceViews(
            container: LinearLayout,
            serviceSelected: String?,
            basketId: String?,
            sourceType: Int,
            bizType: String?,
            services: List<CartProductSpecData.JiujiServiceBean>?,
            productSourceType: Int,
            activity: Activity
        ) {
            services.orEmpty().forEach { service ->
                service.sku.orEmpty().filter { it.isIsBought }.forEach { sku ->
                    container.addView(TextView(activity).apply {
                        // For example, a SKU named 延保 priced 99 with count 1 reads "[服务] 延保  ¥99
                        // x1". A null SKU name falls back to the service name, and then to an
                        // empty string.
                        text = "[服务] ${sku.name ?: service.name ?: ""}  ¥${sku.price ?: ""} x${sku.count}"
                    })
                }
            }
        }
    }
}
