/*
 * Holds add-on goods as a nullable list. Each item's isSelected starts false until it is set.
 */
package com.ch999.jiujibase.data

/**
 * 顺手买：下单时可一起加购的商品
 */
class ShunshoumaiEntity {
    var items: List<Item>? = null

    class Item {
        var ppid: String? = null
        var name: String? = null
        var price: String? = null
        var originalPrice: String? = null
        var isSelected: Boolean = false
    }
}
