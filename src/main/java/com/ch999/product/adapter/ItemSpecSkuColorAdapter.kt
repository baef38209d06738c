package com.ch999.product.adapter

import com.ch999.jiujibase.data.ProductSkusBean

/**
 * The state of one spec value in the spec chooser, from the skus of the product.
 */
object ItemSpecSkuColorAdapter {
    /**
     * The sku that picking [detailId] of spec [standId] leads to, keeping the other specs of
     * [standardMap] (spec id to chosen value id): "isEnable" when it exists, "isBackOrder" when it
     * is on back order, "tips" its tips (else the first of [tipsList], else ""). [detailMap] holds
     * the names of the value ids.
     */
    @JvmStatic
    fun getSkuState(
        standardMap: Map<String, String>,
        detailMap: Map<String, String>,
        skus: List<ProductSkusBean>,
        standId: String?,
        detailId: String?,
        tipsList: List<String>?
    ): Map<String, Any> {
        val wanted = HashMap(standardMap)
        if (standId != null && detailId != null) wanted[standId] = detailId
        val sku = skus.firstOrNull { it.specs == wanted }
        return mapOf(
            "isEnable" to (sku != null),
            "isBackOrder" to (sku?.isBackOrder == true),
            "tips" to (sku?.tips ?: tipsList?.firstOrNull() ?: "")
        )
    }

    /** Whether the sku [skuId] is on back order. */
    @JvmStatic
    fun isBackOrder(skus: List<ProductSkusBean>, skuId: String?): Boolean =
        skus.firstOrNull { it.ppid == skuId }?.isBackOrder == true
}
