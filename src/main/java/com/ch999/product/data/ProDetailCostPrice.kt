package com.ch999.product.data

/**
 * Cost price of a product in staff mode.
 */
class ProDetailCostPrice
