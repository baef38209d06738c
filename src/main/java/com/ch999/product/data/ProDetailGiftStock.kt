package com.ch999.product.data

/**
 * Stock of one gift in a store.
 */
class ProDetailGiftStock {
    var ppid: String? = null
    var name: String? = null
    var count: Int = 0
}
