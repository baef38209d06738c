/*
 * Maps static product detail into first-screen data, and flattens promotion gift groups.
 */
package com.ch999.product.data

import com.ch999.jiujibase.data.MainImageMarkBO
import com.ch999.jiujibase.data.ProductImageMarkBeanNew

/**
 * Returns null for a null receiver; a non-null notCachePrice replaces the static price as buyName.
 */
fun DetailStaticEntity?.convert(
    notCachePrice: String?,
    mainImageMarkBO: MainImageMarkBO?,
    mainImageTemplate: ProductImageMarkBeanNew.MainImageTemplateProductVo?
): ProductFirstScreenData? {
    if (this == null){
        return null
    }
    return ProductFirstScreenData(
        wordPpid = textPpid,
        productVideo = video ,
        productPic = closeUpPic,
        buyName = notCachePrice ?: price,
        product6d = threeDimensionalPicture,
        mainImageModel = mainImageMarkBO,
        productGiftFiveBean = mainImageTemplate,
    )

}

/**
 * Null input gives an empty list; keeps only promotions with isGiftWithCombine, replacing combined
 * gifts by their mainTagOptions (nothing if null), order preserved.
 */
fun List<ProCityDetailEntity.PromotionsBean>?.expandGiftGroups(): List<ProCityDetailEntity.PromotionsBean> {
    if (this == null) return emptyList()

    return this
        .filter { it.isGiftWithCombine == true }
        .flatMap { item ->
            if (item.isCombineGift == true) {
                item.mainTagOptions ?: emptyList()
            } else {
                listOf(item)
            }
        }
}
