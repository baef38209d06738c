/*
 * Coupons for an order: all coupons and point-exchange coupons as ListBean items, which
 * CouponPicker marks through isUse.
 */
package com.ch999.jiujibase.model

/**
 * 订单可用的优惠券与积分兑换券
 */
class CouponBean {
    var isDisplay: Boolean = false
    var allList: List<ListBean>? = emptyList()
    var memberPointExchangeList: List<ListBean>? = emptyList()
    var memberPointExchangeStr: String? = null

    class ListBean {
        var code: String? = null
        var confId: String? = null
        var name: String? = null
        var price: String? = null
        var status: Int = 0
        var isEnable: Boolean = true
        /**
         * CouponPicker sets this on confirm to the row's checked state.
         */
        var isUse: Boolean = false
    }
}
