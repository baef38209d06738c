package com.ch999.product.data

/**
 * One page of the waterfall of recommended products.
 */
class ProductWaterFallResult
