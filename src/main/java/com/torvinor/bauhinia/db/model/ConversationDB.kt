/*
 * Reads and writes the conversation table of IMDatabase through one shared instance. Rows are
 * found by cid and type or by rowid, and each update returns false when no row has that rowid. A
 * Conversation read back carries rowid, cid, type, timestamp and unread count, but its message
 * stays null.
 */
package com.torvinor.bauhinia.db.model

import android.content.ContentValues
import android.database.Cursor
import com.torvinor.bauhinia.db.IMDatabase

class ConversationDB private constructor() {
    /** Stores a new conversation and sets its rowid. */
    fun addConversation(conv: Conversation): Boolean {
        val values = ContentValues().apply {
            put("cid", conv.cid)
            put("type", conv.type)
            put("timestamp", conv.timestamp)
            put("unread", conv.unreadCount)
        }
        // The table's UNIQUE (cid, type) makes a second conversation for the same pair fail, so
        // insert gives -1 and the call returns false with rowid left unchanged.
        val id = IMDatabase.get().insert(TABLE, null, values)
        if (id == -1L) return false
        conv.rowid = id
        return true
    }

    fun getConversation(cid: Long, type: Int): Conversation? {
        IMDatabase.get().query(
            TABLE, COLUMNS, "cid = ? AND type = ?", arrayOf(cid.toString(), type.toString()),
            null, null, null
        ).use { c ->
            return if (c.moveToFirst()) read(c) else null
        }
    }

    /** All conversations, the latest first. */
    fun getConversations(): List<Conversation> {
        // Equal timestamps fall back to id, so of two conversations both at 0 the one added later
        // comes first.
        IMDatabase.get().query(TABLE, COLUMNS, null, null, null, null, "timestamp DESC, id DESC").use { c ->
            val list = ArrayList<Conversation>()
            while (c.moveToNext()) list.add(read(c))
            return list
        }
    }

    fun setNewCount(rowid: Long, count: Int): Boolean = update(rowid, ContentValues().apply { put("unread", count) })

    fun setTimestamp(rowid: Long, timestamp: Long): Boolean =
        update(rowid, ContentValues().apply { put("timestamp", timestamp) })

    private fun update(rowid: Long, values: ContentValues): Boolean =
        IMDatabase.get().update(TABLE, values, "id = ?", arrayOf(rowid.toString())) > 0

    /**
     * The column indexes follow COLUMNS: id, cid, type, timestamp, unread.
     */
    private fun read(c: Cursor) = Conversation().apply {
        rowid = c.getLong(0)
        cid = c.getLong(1)
        type = c.getInt(2)
        timestamp = c.getLong(3)
        unreadCount = c.getInt(4)
    }

    companion object {
        private const val TABLE = "conversation"
        private val COLUMNS = arrayOf("id", "cid", "type", "timestamp", "unread")
        private val instance = ConversationDB()

        @JvmStatic
        fun getInstance(): ConversationDB = instance
    }
}
