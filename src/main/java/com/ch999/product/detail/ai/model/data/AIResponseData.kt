package com.ch999.product.detail.ai.model.data

/**
 * The server's AI reply: status 0 none yet, 1 being written, 2 finished (with its content).
 */
class AIResponseData {
    var replyId: Int? = null
    var status: Int = 0
    var content: String? = null
}
