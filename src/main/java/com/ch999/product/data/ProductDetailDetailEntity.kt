package com.ch999.product.data

/**
 * The introduction of a product: its picture-and-text page.
 */
class ProductDetailDetailEntity {
    var content: String? = null
}
