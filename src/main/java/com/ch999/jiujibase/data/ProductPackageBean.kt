package com.ch999.jiujibase.data

/**
 * A package of goods sold together with the product: its name, tag and goods.
 */
class ProductPackageBean {
    var name: String? = null
    var tag: String? = null
    var goodsList: List<ProductNewPackageBean.GoodsBean> = emptyList()
    var originalPrice: String? = null
    var reducedPrice: String? = null
}
