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
}
