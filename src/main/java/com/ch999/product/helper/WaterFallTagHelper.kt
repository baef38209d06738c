/*
 * Adapts the shared product hint-tag helper to waterfall product beans. Items are keyed by their
 * non-null ppid, and loaded hint tags are written back onto the bean. The full main image mark
 * bean is stored on the item, and the mark is never reported as skipped.
 */
package com.ch999.product.helper

import com.ch999.jiujibase.data.HintTag
import com.ch999.jiujibase.data.ProductMainImageMarkBean
import com.ch999.jiujibase.helper.tag.view.AbstractProductHintTagHelper
import com.ch999.product.data.ProductWaterFallBean

object WaterFallTagHelper :
    AbstractProductHintTagHelper<ProductWaterFallBean>() {
    override fun getNeedMainImgMark(): Boolean
        = true
    override fun getItemKey(item: ProductWaterFallBean): String = item.ppid
    override fun applyHintTags(item: ProductWaterFallBean, loadedHintTags: List<HintTag>) {
        item.loadedHintTags = loadedHintTags
    }
    override fun isMainImageMarkSkipped(
        item: ProductWaterFallBean,
        specialPriceBean: ProductMainImageMarkBean,
    ): Boolean {
        // The whole mark bean is stored here, not just the template. Returning false keeps the
        // mark in use for every waterfall item.
        item.mainImageMark = specialPriceBean
        return false
    }
}
