/*
 * Holds only nested types: a service with its SKU list, where each SKU carries ppid, name, price,
 * a bought flag and a count of 1.
 */
package com.ch999.cart.model

/**
 * 商品的商城服务（保障、延保等）及其规格
 */
class CartProductSpecData {
    class JiujiServiceBean {
        var name: String? = null
        var sku: List<SkuBean>? = emptyList()

        class SkuBean {
            var ppid: String? = null
            var name: String? = null
            var price: String? = null
            var isIsBought: Boolean = false
            var count: Int = 1
        }
    }
}
