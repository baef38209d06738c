package com.ch999.jiujibase.data

/**
 * A staff member who answers customers on WeChat: score, name, customers served, avatar and the
 * mini-program page that opens the chat.
 */
data class CustomerServiceBean(
    var userId: String? = null,
    var username: String? = null,
    var avatar: String? = null,
    var avgScore: String? = null,
    var serviceNum: String? = null,
    var miniPath: String? = null
)
