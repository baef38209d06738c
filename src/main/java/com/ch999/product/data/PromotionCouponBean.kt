package com.ch999.product.data

/**
 * Coupons of a promotion.
 */
class PromotionCouponBean
