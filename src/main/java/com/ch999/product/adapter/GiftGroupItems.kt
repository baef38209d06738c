package com.ch999.product.adapter

import com.ch999.product.data.ProCityDetailEntity

/** A gift promotion as a group of the gift list. */
class PromotionGroupItem(val promotionsBean: ProCityDetailEntity.PromotionsBean)

/** The main tag heading the gift groups of a combined gift promotion. */
class GiftMainTagItem(val title: String?)
