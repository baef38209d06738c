package com.ch999.product.data

/**
 * The live-stream address of a product.
 */
class ProductLiveAddress
