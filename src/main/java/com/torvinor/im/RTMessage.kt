package com.torvinor.im

/**
 * A real-time command that is not stored, e.g. a read receipt or a recall; content is JSON.
 */
class RTMessage {
    @JvmField
    var sender = 0L
    @JvmField
    var content: String? = null
}
