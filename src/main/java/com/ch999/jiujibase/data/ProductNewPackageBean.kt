package com.ch999.jiujibase.data

/**
 * Package offer of a product.
 */
class ProductNewPackageBean {

    /**
     * One goods of a package; isSelected is the user's pick.
     */
    class GoodsBean {
        var ppid: Int = 0
        var isSelected: Boolean = false
        var picUrl: String? = null
        var name: String? = null
        var reducedPrice: String? = null
        var originalPrice: Double = 0.0
    }

    /** The id of the package. */
    var packageId: Int = 0

    /** Whether the buyer picks the goods of the package, so its chip tells how many are picked. */
    var isSelectSelfPick: Boolean = false

    /** Whether the package's chip carries the self-pick badge. */
    var isShowTag: Boolean = false

    /** The goods the buyer picks from. */
    var goodsList: List<GoodsBean> = emptyList()
}
