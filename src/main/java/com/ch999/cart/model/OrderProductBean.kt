/*
 * Plain holder for one product group: the group's products, a GroupTypeBean and price strings.
 * Each ProductBean holds its services, tags, gifts and packing items, plus an optional
 * YearPackageInCart. ProductActionHelper reads the restriction flag and tip, and YearPackageHelper
 * reads and writes a YearPackageInCart. Lists are nullable and start empty; the prices are
 * strings.
 */
package com.ch999.cart.model

/**
 * 确认订单页的一组商品（普通、套餐、抢购或以旧换新组）及组内商品
 */
class OrderProductBean {
    var id: Int = 0
    var product: List<ProductBean>? = emptyList()
    var isHasOldMachine: Boolean = false
    /**
     * Starts false until set.
     */
    var isIsGroup: Boolean = false
    var isTotalPriceUse: Boolean = false
    var groupType: GroupTypeBean? = null
    var depositReservationPrice: String? = null
    var totalPrice: String? = null
    var economize: String? = null
    var totalActivatePrice: String? = null
    var originalTotalPrice: String? = null

    class GroupTypeBean {
        /**
         * Seconds as a Long, starting at 0.
         */
        var rushResidueSeconds: Long = 0
        var description: String? = null
        var title: String? = null
        var cartGroupType: String? = null
    }

    class ProductBean {
        var ppid: String? = null
        var basketId: String? = null
        var name: String? = null
        var imagePath: String? = null
        var price: String? = null
        var originalPrice: String? = null
        var originalPriceText: String? = null
        /**
         * Starts at 1, not 0.
         */
        var count: Int = 1
        var isMobile: Boolean = false
        var isIsOldMachine: Boolean = false
        var goodProductMckId: String? = null
        /**
         * ProductActionHelper adds the tip only when this is true and restrictedPurchaseTip is
         * non-empty. Tapping the tip calls its onChanged.
         */
        var isRestrictedPurchase: Boolean = false
        var restrictedPurchaseTip: String? = null
        var serviceSelected: String? = null
        var sourceType: Int = 0
        /**
         * Reuses CartProductSpecData.JiujiServiceBean.
         */
        var service: List<CartProductSpecData.JiujiServiceBean>? = emptyList()
        var bottomTips: String? = null
        var saveMoneyTag: SaveMoneyTagBean? = null
        var sevenDaysReturn: SevenDaysReturnBean? = null
        var sourceTypeTag: SourceTypeTagBean? = null
        /**
         * An Int that starts at 0, with the same name and type as StockBean's field.
         */
        var stockStateAssociatedId: Int = 0
        var saleText: String? = null
        var gift: List<GiftBean>? = emptyList()
        var packing: List<PackingBean>? = emptyList()
        /**
         * Null when the product has no year package.
         */
        var yearPackageInCart: YearPackageInCart? = null

        class SaveMoneyTagBean {
            var prefix: String? = null
            var text: String? = null
        }

        class SevenDaysReturnBean {
            var text: String? = null
        }

        class SourceTypeTagBean {
            var text: String? = null
            var bgStartColor: String? = null
            var bgEndColor: String? = null
            var textColor: String? = null
        }

        class GiftBean {
            var name: String? = null
            /**
             * Starts at 0, unlike ProductBean.count.
             */
            var count: Int = 0
        }

        class PackingBean {
            var isIsBought: Boolean = false
            var name: String? = null
            var price: String? = null
        }
    }
}

/**
 * 购物车商品的年包（按年购买的服务包）：能否使用、是否使用、已用次数
 */
class YearPackageInCart {
    /**
     * An Int here, while ProductBean.basketId is a string.
     */
    var basketId: Int = 0
    var name: String? = null
    var price: String? = null
    /**
     * YearPackageHelper adds its checkbox only when this is true.
     */
    var isCanUse: Boolean = false
    var usedCount: Int = 0
    /**
     * Nullable Boolean: null reads as unchecked in YearPackageHelper, and each toggle writes true
     * or false here.
     */
    var isUseYearPackage: Boolean? = null
}
