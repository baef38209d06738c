package com.ch999.jiujibase.model

/**
 * 埋点来源值
 */
object BuriedParameterValue {
    /** 从底部导航进入购物车 */
    val BAR_CART = "bar_cart"
}
