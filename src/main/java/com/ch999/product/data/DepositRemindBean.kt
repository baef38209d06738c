package com.ch999.product.data

/**
 * Answer of a deposit reminder request: what the user is told.
 */
class DepositRemindBean {
    var message: String? = null
}
