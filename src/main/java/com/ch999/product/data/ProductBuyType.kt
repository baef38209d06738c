package com.ch999.product.data

/**
 * The buy types of a product (direct, trade-in, installment) shown as a tab and as chips.
 */
class ProductBuyTypeBean {
    var shouldShowBuyTypeTab: Boolean? = null
    var list: List<ItemBean>? = null

    class ItemBean {
        var type: Int = 0
        var text: String? = null
        var isInstallment: Boolean = false
    }
}
