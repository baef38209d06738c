package com.ch999.imjiuji.realm.`object`

/** A product shown in a chat, stored by its ppid. */
class IMProductDataBean {
    var ppid: String? = null
    var uqId: String? = null
}
