package com.ch999.product.adapter

import com.ch999.product.data.ProCityDetailEntity
import com.chad.library.adapter.base.entity.MultiItemEntity

/** A gift promotion as a group of the gift list (view type 0). */
class PromotionGroupItem(val promotionsBean: ProCityDetailEntity.PromotionsBean) : MultiItemEntity {
    override val itemType: Int get() = 0
}

/** The main tag heading the gift groups of a combined gift promotion (view type 1). */
class GiftMainTagItem(val title: String?) : MultiItemEntity {
    override val itemType: Int get() = 1
}
