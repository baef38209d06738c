package com.ch999.product.data

/**
 * The live-stream address of a product: its title and the link of the live page.
 */
class ProductLiveAddress {
    var title: String? = null
    var link: String? = null
}
