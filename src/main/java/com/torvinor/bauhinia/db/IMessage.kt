package com.torvinor.bauhinia.db

import org.json.JSONObject

/**
 * A stored message. Its content is JSON; the "uuid" in it is the id by which read receipts and
 * recalls name the message.
 */
class IMessage {
    @JvmField
    var msgLocalID = 0L
    @JvmField
    var sender = 0L
    @JvmField
    var receiver = 0L
    @JvmField
    var timestamp = 0L

    var uuid: String? = null
        private set

    var content: String? = null
        set(value) {
            field = value
            uuid = parse(value)?.optString("uuid")?.takeIf { it.isNotEmpty() }
        }

    companion object {
        /** The content as a JSON object, or null when it is not one. */
        internal fun parse(content: String?): JSONObject? =
            try {
                content?.let { JSONObject(it) }
            } catch (e: Exception) {
                null
            }
    }
}
