package com.ch999.product.data

/**
 * Answer of the deposit qualification check.
 */
class ProductCheckQualifyResult
