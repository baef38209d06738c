/*
 * A plain message holder whose fields are public Java fields, except plainContent, which keeps
 * Kotlin accessors.
 */
package com.torvinor.im

class IMMessage {
    @JvmField
    var sender = 0L
    @JvmField
    var receiver = 0L
    @JvmField
    var msgLocalID = 0L
    @JvmField
    var content: String? = null
    var plainContent: String? = null
    @JvmField
    var secret = false
    @JvmField
    var isSelf = false
    @JvmField
    var timestamp = 0L
}
