package com.ch999.product.data

/**
 * One floor of the product detail list: its type and its data.
 */
class ProDetailFloorBean(val type: Int, val data: Any) {
    var ppid: String = ""
}

/** The floors of the product detail list. */
enum class ProDetailFloorType(val value: Int) {
    FLOOR_WATERFALL(1),
}
