package com.ch999.product.data

/**
 * The promotion tags floor: the promotions, the integral-exchange coupon and the member's free
 * shipping tag.
 */
class ProDetailPromotions(
    val promotions: List<ProCityDetailEntity.PromotionsBean>?,
    val pointExchangeCoupon: PointExchangeCoupon?,
    val vipFreeExpressTag: String?
)
