package com.ch999.product.data

/**
 * The product a demo phone shows off.
 */
class GoodsInfoApp {
    var goodsId: String? = null
    var name: String? = null
    var price: String? = null
    var sellingPoints: List<String>? = null
}
