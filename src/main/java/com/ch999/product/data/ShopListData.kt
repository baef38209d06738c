package com.ch999.product.data

/**
 * Stores that hold a product.
 */
class ShopListData
