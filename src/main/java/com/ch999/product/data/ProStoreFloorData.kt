package com.ch999.product.data

import com.ch999.jiujibase.data.CustomerServiceBean

/**
 * The store floor of the product detail: the nearest store with the product's stock there, and
 * the staff who answer about it on WeChat.
 */
class ProStoreFloorData(
    val store: DetailNoCacheEntity.ShopStockBean.ShopListBean,
    val wechatService: List<CustomerServiceBean>?
)
