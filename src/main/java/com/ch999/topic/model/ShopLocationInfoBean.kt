package com.ch999.topic.model

/**
 * Where a store is: its name and address, and its map position.
 */
class ShopLocationInfoBean {
    var storeId: String? = null
    var name: String? = null
    var address: String? = null
    var lng: Double = 0.0
    var lat: Double = 0.0
}
