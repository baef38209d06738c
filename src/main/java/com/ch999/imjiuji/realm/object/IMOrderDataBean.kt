package com.ch999.imjiuji.realm.`object`

/** An order shown in a chat, stored by its id. */
class IMOrderDataBean {
    var orderId: String? = null
}
