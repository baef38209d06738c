/*
 * Plain holder: a blacklist flag that starts false, plus text and rule fields.
 */
package com.ch999.cart.model

/**
 * 良品购买限制：黑名单用户需同意规则后才能下单
 */
class GoodProductLimitReturnBean {
    var isBlack: Boolean = false
    var content: String? = null
    var ruleTitle: String? = null
    var ruleLink: String? = null
}
