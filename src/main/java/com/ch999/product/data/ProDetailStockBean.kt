package com.ch999.product.data

/**
 * Stock detail by brand and category in staff mode.
 */
class ProDetailStockBean
