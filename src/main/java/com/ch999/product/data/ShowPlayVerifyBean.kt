package com.ch999.product.data

/**
 * The server's check of a show-play purchase link.
 */
class ShowPlayVerifyBean {
    var verified: Boolean = false
    var message: String? = null
}
