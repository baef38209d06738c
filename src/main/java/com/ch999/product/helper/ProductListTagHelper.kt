/*
 * Adapts the shared product hint-tag helper to product list search items. It asks the base class
 * for main image marks and keys each item by its ppid. Loaded hint tags are stored straight on the
 * item. When a main image mark arrives, only its on-hand template is copied onto the item, and the
 * mark is never reported as skipped.
 */
package com.ch999.product.helper

import com.ch999.jiujibase.data.HintTag
import com.ch999.jiujibase.data.ProductMainImageMarkBean
import com.ch999.jiujibase.helper.tag.view.AbstractProductHintTagHelper
import com.ch999.product.data.ProducListSearchEntity

object ProductListTagHelper :
    AbstractProductHintTagHelper<ProducListSearchEntity.ProductBean.PorductListEntity>() {
    override fun getNeedMainImgMark(): Boolean
        = true
    override fun getItemKey(item: ProducListSearchEntity.ProductBean.PorductListEntity): String? = item.ppid
    override fun applyHintTags(item: ProducListSearchEntity.ProductBean.PorductListEntity, loadedHintTags: List<HintTag>) {
        item.loadedHintTags = loadedHintTags
    }
    override fun isMainImageMarkSkipped(
        item: ProducListSearchEntity.ProductBean.PorductListEntity,
        specialPriceBean: ProductMainImageMarkBean,
    ): Boolean {
        // Unlike WaterFallTagHelper, which keeps the whole mark bean, list items keep only the
        // template field. The constant false means no mark is ever skipped here.
        item.mainImageOnHandTemplate = specialPriceBean.mainImageOnHandTemplate
        return false
    }
}
