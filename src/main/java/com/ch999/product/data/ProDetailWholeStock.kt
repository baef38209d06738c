package com.ch999.product.data

/**
 * Whole stock of a product (staff mode).
 */
class ProDetailWholeStock
