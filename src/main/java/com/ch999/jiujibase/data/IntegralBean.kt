package com.ch999.jiujibase.data

/**
 * 确认订单页的积分、购物币或余额：是否显示、总数、可用额度与可选档位、默认使用
 */
class IntegralBean {
    var display: Boolean = false
    var total: Double = 0.0
    /** 可用数量（积分为个数，购物币与余额为金额） */
    var enable: Double = 0.0
    /** 可用数量能抵扣的金额 */
    var enableDeduction: Double = 0.0
    var enableItems: List<Int>? = null
    var autoUse: Boolean = false
    var use: Int = 0
    var orderIntegralTip: String? = null
    var message: String? = null
}
