/*
 * OrderHelper.pickInstallment fills the price, coupon price and shop, but not basketIds.
 */
package com.ch999.cart.model

/**
 * 查询订单分期方案的参数
 */
class InstallmentSubmitRequest {
    var basketIds: String? = null
    var payablePrice: Double = 0.0
    var couponPrice: Double = 0.0
    var shopId: String? = null
}
