package com.ch999.product.compare.model.data

import com.ch999.jiujibase.data.ProductBestDiscountBean

/**
 * One compared product: its info and its params in groups; [fixed] pins it to the first column.
 */
class ProductCompareData {
    var id: String? = null
    var fixed: Boolean = false
    var productInfo: ProductInfo? = null
    var params: List<ParamGroup>? = null

    class ProductInfo {
        var ppid: String? = null
        var name: String? = null
        var price: String? = null
        var originalPrice: String? = null
        var cateId: String? = null
        var link: String? = null
        var bestDiscount: ProductBestDiscountBean? = null
    }

    class ParamGroup {
        var groupId: String? = null
        var title: String? = null
        var items: List<ParamItem>? = null
    }

    /** One param; [isContrastFine] marks the params the comprehensive tab compares. */
    class ParamItem {
        var title: String? = null
        var value: String? = null
        var isContrastFine: Boolean? = null
    }
}
