package com.ch999.product.data

/** Free shipping of diamond members, shown as the first promotion row. */
class DiamondUserFreightBean {
    var title: String? = null
    var description: String? = null
    var link: String? = null

    val isDataNotEmpty: Boolean
        get() = !title.isNullOrEmpty() || !description.isNullOrEmpty()

    fun convert(): ProCityDetailEntity.PromotionsBean = ProCityDetailEntity.PromotionsBean().also {
        it.title = title
        it.description = description
        it.link = link
        it.isVipFreeExpress = true
    }
}
