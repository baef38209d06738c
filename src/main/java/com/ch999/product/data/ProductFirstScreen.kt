package com.ch999.product.data

import com.ch999.jiujibase.data.MainImageMarkBO
import com.ch999.jiujibase.data.ProductImageMarkBeanNew

/**
 * What the product page shows first: the main picture, price and marks.
 */
data class ProductFirstScreenData(
    val wordPpid: String? = null,
    val productVideo: String? = null,
    val productPic: String? = null,
    val buyName: String? = null,
    val product6d: String? = null,
    val mainImageModel: MainImageMarkBO? = null,
    val productGiftFiveBean: ProductImageMarkBeanNew.MainImageTemplateProductVo? = null,
)
