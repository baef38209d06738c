package com.ch999.product.helper

import com.ch999.product.data.PointExchangeCoupon

/**
 * The ids of integral-exchange coupons, for exposure records.
 */
object CouponIdExtractor {
    @JvmStatic
    fun getCouponId(coupon: PointExchangeCoupon.CouponBean): String = coupon.confId.orEmpty()
}
