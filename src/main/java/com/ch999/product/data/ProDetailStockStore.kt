package com.ch999.product.data

/**
 * A store in the staff-mode stock list, with the stock of its area once expanded.
 */
class ProDetailStockStore {
    var areaStockExpand: Boolean = false
    var stockInfo: MutableList<ProDetailStockInfo> = ArrayList()
}
