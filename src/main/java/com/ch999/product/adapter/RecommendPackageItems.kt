package com.ch999.product.adapter

import com.ch999.jiujibase.data.ProductNewPackageBean
import com.ch999.jiujibase.data.ProductPackageBean
import com.chad.library.adapter.base.entity.MultiItemEntity

/** A row of the recommended-package strip; rows of one package share its groupKey. */
interface RecommendPackageGroupItem : MultiItemEntity {
    val groupKey: String
}

/** A product of a package (view type 0). */
class RecommendPackageProductItem(val goods: ProductNewPackageBean.GoodsBean?, override val groupKey: String) : RecommendPackageGroupItem {
    override val itemType: Int get() = 0
}

/** The "+" between two products (view type 1). */
class RecommendPackageAndItem(override val groupKey: String) : RecommendPackageGroupItem {
    override val itemType: Int get() = 1
}

/** The count and prices of a package (view type 2). */
class RecommendPackageSummaryData(val packageBean: ProductPackageBean?, override val groupKey: String) : RecommendPackageGroupItem {
    override val itemType: Int get() = 2
}

/** A coloured divider before the summary (view type 4). */
class RecommendPackageDividerItem(
    val color: Int,
    val leftRadius: Float,
    val rightRadius: Float,
    val width: Int,
    override val groupKey: String
) : RecommendPackageGroupItem {
    override val itemType: Int get() = 4
}
