package com.ch999.product.data

/**
 * A stock transfer under way (staff mode).
 */
class ProDetailStockIng
