package com.torvinor.bauhinia.db

import android.content.ContentValues

/**
 * The messages of one kind, each filed under its conversation id (cid): the peer of a peer
 * message, the group of a group message. Stats: 0 new, 1 read, 2 recalled.
 */
abstract class MessageDB internal constructor(private val table: String) {
    /** Stores [msg] under [cid] and sets its msgLocalID. */
    fun insertMessage(msg: IMessage, cid: Long): Boolean {
        val values = ContentValues().apply {
            put("cid", cid)
            put("sender", msg.sender)
            put("receiver", msg.receiver)
            put("timestamp", msg.timestamp)
            put("uuid", msg.uuid)
            put("content", msg.content)
        }
        val id = IMDatabase.get().insert(table, null, values)
        if (id == -1L) return false
        msg.msgLocalID = id
        return true
    }

    fun getLastMessage(cid: Long): IMessage? {
        IMDatabase.get().query(
            table, arrayOf("id", "sender", "receiver", "timestamp", "content"),
            "cid = ?", arrayOf(cid.toString()), null, null, "id DESC", "1"
        ).use { c ->
            if (!c.moveToFirst()) return null
            return IMessage().apply {
                msgLocalID = c.getLong(0)
                sender = c.getLong(1)
                receiver = c.getLong(2)
                timestamp = c.getLong(3)
                content = c.getString(4)
            }
        }
    }

    /** Read receipts are kept in the stats (1 = read). */
    fun setMessageReadStatsForUUID(uuid: String, stats: Int): Boolean = setMessageStatsForUUID(uuid, stats)

    fun setMessageStatsForUUID(uuid: String, stats: Int): Boolean {
        val values = ContentValues().apply { put("stats", stats) }
        return IMDatabase.get().update(table, values, "uuid = ?", arrayOf(uuid)) > 0
    }

    /** The stats of the message, or 0 when no message has this uuid. */
    fun getMessageStatsForUUID(uuid: String): Int {
        IMDatabase.get().query(table, arrayOf("stats"), "uuid = ?", arrayOf(uuid), null, null, null, "1").use { c ->
            return if (c.moveToFirst()) c.getInt(0) else 0
        }
    }
}
