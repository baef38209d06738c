package com.ch999.jiujibase.data

/**
 * One sku of a product: its ppid, its spec values (spec id to value id) and whether it is on
 * back order.
 */
class ProductSkusBean {
    var ppid: String? = null
    var specs: Map<String, String>? = null
    var isBackOrder: Boolean = false
    var tips: String? = null
}
