package com.ch999.product.compare.model.data

/**
 * A product that can be compared, as the add-product lists show it.
 */
class ProductCompareSourceData {
    var ppid: String? = null
    var name: String? = null
    var price: String? = null

    companion object {
        /** A product known only by its ppid. */
        fun simpleProductData(ppid: String) = ProductCompareSourceData().also { it.ppid = ppid }
    }
}
