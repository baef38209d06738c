/*
 * Opens the SQLite file "im.db" at version 1 and creates its tables on first open: the peer and
 * group message tables share one layout, and conversation holds one row per pair of cid and type.
 */
package com.torvinor.bauhinia.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.ch999.lib.common.provider.JiujiContextProvider

/**
 * The IM store: peer and group messages, and conversations.
 */
internal class IMDatabase(context: Context) : SQLiteOpenHelper(context, "im.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        for (table in listOf(PeerMessageDB.TABLE, GroupMessageDB.TABLE)) {
            db.execSQL(
                "CREATE TABLE $table (id INTEGER PRIMARY KEY AUTOINCREMENT, cid INTEGER NOT NULL, " +
                    "sender INTEGER NOT NULL, receiver INTEGER NOT NULL, timestamp INTEGER NOT NULL, " +
                    "uuid TEXT, content TEXT, stats INTEGER NOT NULL DEFAULT 0)"
            )
            // Lookups by cid (the last message) and by uuid (the stats) search these indexes.
            db.execSQL("CREATE INDEX ${table}_cid ON $table (cid)")
            db.execSQL("CREATE INDEX ${table}_uuid ON $table (uuid)")
        }
        db.execSQL(
            "CREATE TABLE conversation (id INTEGER PRIMARY KEY AUTOINCREMENT, cid INTEGER NOT NULL, " +
                "type INTEGER NOT NULL, timestamp INTEGER NOT NULL DEFAULT 0, " +
                "unread INTEGER NOT NULL DEFAULT 0, UNIQUE (cid, type))"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    companion object {
        /**
         * Built on first use from the application context; every store shares this one helper and
         * its writable database.
         */
        private val helper by lazy { IMDatabase(JiujiContextProvider.getApplication()) }

        fun get(): SQLiteDatabase = helper.writableDatabase
    }
}
