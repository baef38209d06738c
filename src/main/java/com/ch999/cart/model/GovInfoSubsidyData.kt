/*
 * Plain holder: the flags start false, priceType and the button type start at 0, and amounts,
 * ratios and colours are kept as strings. productDiscountDescription stays an untyped Gson
 * JsonObject. Button groups its text, colours, type and link fields.
 */
package com.ch999.cart.model

import com.google.gson.JsonObject

/**
 * 政府补贴价格信息：补贴比例与上限、展示文案与颜色、补贴按钮、商家补贴
 */
class GovInfoSubsidyData {
    var haveGov: Boolean = false
    var price: String? = null
    /**
     * An Int code that starts at 0.
     */
    var priceType: Int = 0
    var subsidyRatio: String? = null
    var maxSubsidyPrice: String? = null
    /** 计算出的补贴后价格 */
    var govPrice: String? = null
    var textColor: String? = null
    var onlinePay: Boolean = false
    var canOnlineGov: Boolean = false
    var onlinePayTips: String? = null
    var shopPayTips: String? = null
    var governmentCouponButton: Button? = null
    /**
     * A raw Gson JsonObject, read by key rather than through typed fields.
     */
    var productDiscountDescription: JsonObject? = null
    var showShopSubsidyPrice: Boolean = false
    var totalShopSubsidyAmount: String? = null
    var totalShopSubsidyAmountLabel: String? = null
    var totalShopSubsidyAmountDiscount: String? = null

    /**
     * Its colours and link are strings, and its type is an Int that starts at 0.
     */
    class Button {
        var text: String? = null
        var textColor: String? = null
        var bgColor: String? = null
        var type: Int = 0
        var popLinkParam: String? = null
        var link: String? = null
    }
}
