package com.ch999.product.data

/**
 * Stock of one product in one store (staff mode).
 */
class ProDetailStockInfo {
    var name: String? = null
    var count: Int = 0
}
