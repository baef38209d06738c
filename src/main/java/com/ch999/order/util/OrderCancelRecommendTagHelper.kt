/*
 * Connects order-cancel recommended products to the shared hint-tag loader. Each item is keyed by
 * its ppid as a string, and the tags loaded for it are stored back on that item.
 */
package com.ch999.order.util

import com.ch999.jiujibase.data.HintTag
import com.ch999.jiujibase.helper.tag.view.AbstractProductHintTagHelper
import com.ch999.order.model.bean.OrderCancelRecommendProBean

/**
 * 订单取消推荐商品标签工具
 */
object OrderCancelRecommendTagHelper :
    AbstractProductHintTagHelper<OrderCancelRecommendProBean>() {

    override fun getItemKey(item: OrderCancelRecommendProBean) = item.ppid.toString()

    override fun applyHintTags(item: OrderCancelRecommendProBean, loadedHintTags: List<HintTag>) {
        item.setLoadedHintTags(loadedHintTags)
    }

}
