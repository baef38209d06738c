package com.ch999.product.data

/**
 * The coupons a member can exchange points for: the best one's text and where its tag goes.
 */
class PointExchangeCoupon {
    var maxCoupon: String? = null
    var rank: Int = 0
    var couponColor: CouponColor? = null
    var couponList: List<CouponBean>? = null

    class CouponColor {
        var textBgColor: String? = null
        var textColor: String? = null
        var tagBgColorStart: String? = null
    }

    class CouponBean {
        var confId: String = ""
        var title: String? = null
        var received: Boolean = false
    }

    var title: String? = null

    /** The coupons as the promotion dialog's integral-exchange row. */
    fun convert(): PromotionCouponBean = PromotionCouponBean().also { bean ->
        bean.tag = "积分兑券"
        bean.description = title ?: maxCoupon
        bean.isMemberIntegralExchange = true
        bean.couponList = couponList.orEmpty().map { coupon ->
            PromotionCouponBean.CouponListEntity().also {
                it.confId = coupon.confId.orEmpty()
                it.title = coupon.title
                it.received = coupon.received
            }
        }
    }
}
