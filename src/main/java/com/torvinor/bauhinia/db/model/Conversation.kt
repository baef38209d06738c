package com.torvinor.bauhinia.db.model

import com.torvinor.bauhinia.db.IMessage

/**
 * A chat with one peer or one group (cid), with its count of unread messages.
 */
class Conversation {
    @JvmField
    var rowid = 0L
    @JvmField
    var type = 0
    @JvmField
    var cid = 0L
    @JvmField
    var timestamp = 0L

    var unreadCount = 0

    /** The last message, set by whoever lists the conversations. */
    var message: IMessage? = null

    companion object {
        const val CONVERSATION_GROUP = 2
    }
}
