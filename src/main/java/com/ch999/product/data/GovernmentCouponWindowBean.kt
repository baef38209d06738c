package com.ch999.product.data

/**
 * The government-subsidy coupon window of a product.
 */
class GovernmentCouponWindowBean
