/*
 * Plain holder for one price preview. OrderHelper reads pay, express.jiujiExpress.appointTime2 and
 * governmentCouponInfo from it. BottomHelper reads totalEconomize and totalEconomizeLabel. Lists
 * are nullable and start empty, nested objects start null, and amounts are mostly strings.
 * Exceptions are totalEconomize and the recommend-parts economize, which are Doubles.
 */
package com.ch999.cart.model

import com.ch999.jiujibase.data.DeliveryTimeInfo
import com.ch999.jiujibase.data.RealNameData
import com.ch999.jiujibase.model.DialogBean

/**
 * 确认订单页的库存/价格预览：商品、配送方式与费用、预约时间、提示与补贴
 */
class StockStateTimeData {
    var product: List<OrderProductBean>? = emptyList()
    var orderRecommendParts: OrderRecommendPartsBean? = null
    /**
     * Reuses CartConfirmOrderEntity.DistributionBean, the same type as the page's delivery
     * options.
     */
    var lockDistribution: CartConfirmOrderEntity.DistributionBean? = null
    var expressFee: ExpressFeeBean? = null
    var express: ExpressBean? = null
    /**
     * Each entry is a day with its time slots, the shape that showAppointShopTime takes.
     */
    var appointToShopTime: List<AppointToShopTimeBean>? = emptyList()
    var streetPickUpInfo: StreetPickUpInfo? = null
    /**
     * Uses the same StreetPickUpInfo type as streetPickUpInfo.
     */
    var quickPickUpInfo: StreetPickUpInfo? = null
    /** 国补支付方式的弹窗 */
    var stateSubsidyPayPops: DialogBean? = null
    /**
     * A DialogBean, so it can go to OrderHelper.checkGovPops like stateSubsidyPayPops.
     */
    var onlineJiadianGovPops: DialogBean? = null
    /**
     * A flag that sits alongside the list of remind messages.
     */
    var isHour3RemindFlag: Boolean = false
    var hour3RemindMsgs: List<Hour3RemindMsgsBean>? = null
    var iphoneDepositMessage: String? = null
    /**
     * bindPay hides its container when this is null or empty, and otherwise picks one type from
     * it.
     */
    var pay: List<PayBean>? = emptyList()
    var access: AccessBean? = null
    var weatherWarning: WeatherWarningBean? = null
    var stock: List<StockBean>? = emptyList()
    var areaPriceTips: String? = null
    var warmTips: String? = null
    var governmentCouponInfo: GovernmentCouponInfo? = null
    var govInfo: GovInfoSubsidyData? = null
    var comfirmStoreMessage: String? = null
    var stockPosition: String? = null
    /**
     * BottomHelper shows the saving line only above 0. For example, 35.5 renders as the label
     * followed by "¥35.50".
     */
    var totalEconomize: Double = 0.0
    /**
     * When this is null, BottomHelper uses a fixed label.
     */
    var totalEconomizeLabel: String? = null

    class OrderRecommendPartsBean {
        var list: List<ListBean>? = emptyList()
        var descrip: String? = null
        /**
         * A Double here, while the list items' prices are strings.
         */
        var economize: Double = 0.0

        class ListBean {
            var ppid: String? = null
            var productCode: String? = null
            var name: String? = null
            var imagePath: String? = null
            var count: Int = 0
            /**
             * Non-null and starts empty, unlike the nullable lists around it.
             */
            var cartIdList: List<String> = emptyList()
            var reducePrice: String? = null
            var totalPrice: String? = null
            var isGoodProduct: Boolean = false
            /**
             * Starts true, unlike the other flags.
             */
            var isCanClickLocal: Boolean = true
        }
    }

    class ExpressFeeBean {
        var isCanFastSend: Boolean = false
        var isCanExpeditedDelivery: Boolean = false
        var isSelectFastSend: Boolean = false
        var icon: String? = null
        var tipIcon: String? = null
        var tipPic: String? = null
        var title: String? = null
        var fastFee: String? = null
        var fastText: String? = null
        var expeditedText: String? = null
        var expeditedTextColor: String? = null
        var actualFee: String? = null
        var discountFee: String? = null
        var originalFee: String? = null
        var normalText: String? = null
        var freeFeeText: String? = null
        var freeFeeUsedUpText: String? = null
    }

    class ExpressBean {
        var jiujiExpress: JiujiExpressBean? = null
        var isDisplay: Boolean = false
        var isShipImmediately: Boolean = false
        var sendStockName: String? = null
        var deliveryTimeInfo: DeliveryTimeInfo? = null
        var expressDeliveryTime: ExpressDeliveryTimeBean? = null

        class JiujiExpressBean {
            var isSupport: Boolean = false
            /**
             * A non-empty list, together with display, makes bindAppointSectionVisibility show the
             * appointment section.
             */
            var appointTime2: List<AppointToShopTimeBean>? = emptyList()
        }

        class ExpressDeliveryTimeBean {
            var isHaveExpressDeliveryTime: Boolean = false
            var expressDeliveryTimeLabel: String? = null
            var expressDeliveryTime: String? = null
            var expressDeliveryTimeTip: String? = null
        }
    }

    class AppointToShopTimeBean {
        /**
         * Non-null with an empty default. selectAppointTime joins this day label with the slot's
         * label.
         */
        var label: String = ""
        var item: List<ItemBeanX> = emptyList()

        class ItemBeanX {
            var label: String = ""
            // The slot's value may be null, while its label defaults to an empty string.
            var value: String? = null
        }
    }

    class StreetPickUpInfo {
        /**
         * Nullable Boolean, so not set is kept apart from false.
         */
        var canShow: Boolean? = null
        var icon: String? = null
        var title: String? = null
        var text: String? = null
        var isNeedConfirm: Boolean = false
        /**
         * Dialog data paired with isNeedConfirm.
         */
        var dialogInfo: DialogBean? = null
    }

    class Hour3RemindMsgsBean {
        var msg: String? = null
        var link: String? = null
    }

    /** 支付方式 */
    class PayBean {
        /**
         * Matched against OrderHelper's payType, both to draw the filled marker and to keep the
         * current choice.
         */
        var type: Int = 0
        var name: String? = null
        /**
         * bindPay falls back to the first selected method when the current pay type is not
         * offered.
         */
        var isSelected: Boolean = false
    }

    class AccessBean {
        var icon2: String? = null
        var rightText: String? = null
        var rightPrice: String? = null
        var bottomText: String? = null
    }

    class WeatherWarningBean {
        var isIsBad: Boolean = false
        var text: String? = null
        var icon: String? = null
    }

    class StockBean {
        /**
         * An Int that starts at 0, with the same name as ProductBean's field.
         */
        var stockStateAssociatedId: Int = 0
        var stockStatus: String? = null
        var stockText: String? = null
        var stockTitle: String? = null
    }

    class GovernmentCouponInfo {
        var isHaveGovernmentCoupon: Boolean = false
        var isHaveMoreProduct: Boolean = false
        var haveMoreProductTip: String? = null
        /**
         * Separate from showGovernmentCouponInvoice, which does not read this flag.
         */
        var isNeedInvoiceInfo: Boolean = false
        var needInvoiceInfoTip: String? = null
        var isShowInvoice: Boolean = false
        var invoiceInfo: RealNameData? = null
        var invoiceTip: String? = null

        /**
         * True only when both flags are true. OrderHelper.bindStockState uses it to show the
         * government-coupon row.
         */
        fun showGovernmentCouponInvoice(): Boolean = isHaveGovernmentCoupon && isShowInvoice
    }
}
