package com.ch999.product.data

/**
 * Coupons of a promotion.
 */
class PromotionCouponBean {
    var promotionId: String? = null
    var tag: String? = null
    var description: String? = null
    var isMemberIntegralExchange: Boolean = false
    var isFirst: Boolean = false
    var couponList: List<CouponListEntity> = emptyList()

    /** One coupon: taken by id, by rule code, or exchanged for points. */
    class CouponListEntity {
        var id: Int = 0
        var confId: String = ""
        var ruleCode: String? = null
        var title: String? = null
        var limitText: String? = null
        var received: Boolean = false
    }
}
