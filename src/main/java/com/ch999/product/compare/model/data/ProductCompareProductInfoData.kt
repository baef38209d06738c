package com.ch999.product.compare.model.data

import com.ch999.jiujibase.data.ProductBestDiscountBean

/**
 * A cell of the product row: a product, or the "add" cell ([isAdd]) with its [addTip].
 */
class ProductCompareProductInfoData(
    val width: Int,
    val height: Int,
    val isAdd: Boolean,
    val addTip: String?,
    val info: Info?,
    val hasOnHandPriceTag: Boolean,
    val link: String?
) {
    class Info(
        val name: String?,
        val price: String?,
        val originalPrice: String?,
        val bestDiscount: ProductBestDiscountBean?,
        val ppid: String?
    )
}
