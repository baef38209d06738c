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
    var idCompact: Int = 0
    /** Whether the buyer picks the goods of the package (with check boxes) rather than taking them all. */
    var isSelectSelfPick: Boolean = false
    /** The groups the goods are shown in, each naming its goods. */
    var types: List<TypeBean>? = null

    class TypeBean {
        var name: String? = null
        var ppids: List<Int>? = null
        /** Whether this group is the type tab that filters the goods. */
        var isSelected: Boolean = false
        val groupName: String? get() = name
    }
}
