package com.ch999.product.data

/**
 * A coupon recommended for a category.
 */
class ProductRecommendCoupon
