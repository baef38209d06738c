package com.ch999.product.data

import com.ch999.jiujibase.data.HintTag
import com.ch999.jiujibase.data.ProductMainImageMarkBean

/**
 * A recommended product in the waterfall under the product detail; its hint tags and main-image
 * mark are loaded afterwards.
 */
class ProductWaterFallBean {
    var ppid: String = ""
    var name: String? = null
    var price: String? = null
    var imagePath: String? = null
    var loadedHintTags: List<HintTag>? = null
    var mainImageMark: ProductMainImageMarkBean? = null
}
