package com.ch999.product.data

/**
 * Answer of adding a product to the favourites.
 */
class ProductCollectResultBean
