/*
 * Plain holder for the confirm-order data: the product groups, the delivery options, the store or
 * addresses, the coupon, three IntegralBean balances, member interest and trade-in data. List
 * fields are nullable and start as empty lists; other objects start as null. The nested classes
 * carry only fields with defaults.
 */
package com.ch999.cart.model

import com.ch999.jiujibase.data.AddressBean
import com.ch999.jiujibase.data.IntegralBean
import com.ch999.jiujibase.data.StoreBean
import com.ch999.jiujibase.model.CouponBean

/**
 * 确认订单页的订单信息：商品、配送方式、地址或门店、优惠券、积分/购物币/余额、会员权益、以旧换新
 */
class CartConfirmOrderEntity {
    var product: List<OrderProductBean>? = emptyList()
    var distribution: List<DistributionBean>? = emptyList()
    var store: StoreBean? = null
    var address: List<AddressBean>? = emptyList()
    var coupon: CouponBean? = null
    var integral: IntegralBean? = null
    /**
     * jiujiCorn and balance reuse IntegralBean, the same type as integral.
     */
    var jiujiCorn: IntegralBean? = null
    var balance: IntegralBean? = null
    var memberInterest: MemberInterestBean? = null
    var tradeIn: TradeInBean? = null
    var tradeInTheOldPops: TradeInTheOldPops? = null
    var appointPerson: AppointPersonBean? = null
    var freight: String? = null
    var ch999Id: String? = null
    var submitOrderText: String? = null
    /**
     * Starts false until set.
     */
    var isSelectRecover: Boolean = false
    var isShowGuide: Boolean = false
    var isShowShareCodeEdit: Boolean = false
    var isPointCouponSuperposition: Boolean = false
    /**
     * Text that goes with the isPointCouponSuperposition flag.
     */
    var pointCouponSuperpositionStr: String? = null

    class DistributionBean {
        var id: Int = 0
        var name: String? = null
        var isSelected: Boolean = false
        /**
         * An option starts enabled, unlike isSelected, which starts false.
         */
        var isEnable: Boolean = true
        /**
         * The tag's colours are kept as strings, not as parsed colour values.
         */
        var govTag: TagBean? = null

        class TagBean {
            var text: String? = null
            var bgColor: String? = null
            var textColor: String? = null
        }
    }

    class MemberInterestBean {
        /**
         * Starts false, so the section counts as hidden until set.
         */
        var isDisplay: Boolean = false
        var title: String? = null
        var items: List<ItemBean>? = emptyList()
        var memberDiscountTag: MemberDiscountTagBean? = null

        class ItemBean {
            var isSelected: Boolean = false
            /**
             * savedMoney is a string, not a number, next to its display text.
             */
            var savedMoney: String? = null
            var savedMoneyText: String? = null
            var title: String? = null
        }

        class MemberDiscountTagBean {
            /**
             * This tag has its own display flag, separate from the section's isDisplay.
             */
            var isDisplay: Boolean = false
            var text: String? = null
            var textColor: String? = null
            var startColor: String? = null
            var endColor: String? = null
        }
    }

    class TradeInBean {
        /**
         * Subsidy money is a Double here, while totalSubsidyAmount in TradeInTheOldPops is a
         * string.
         */
        var subsidyMoney: Double = 0.0
        var title: String? = null
        var content: String? = null
    }

    class TradeInTheOldPops {
        var totalSubsidyAmount: String? = null
        var items: List<ItemBean>? = emptyList()

        class ItemBean {
            // An Int value, defaulting to 0, paired with a title and text.
            var value: Int = 0
            var title: String? = null
            var text: String? = null
        }
    }

    /**
     * A name and phone pair, both nullable.
     */
    class AppointPersonBean {
        var name: String? = null
        var phone: String? = null
    }
}
