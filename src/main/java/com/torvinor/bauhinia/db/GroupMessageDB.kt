/*
 * The single store of group messages; IMService files each one under its receiver as cid.
 */
package com.torvinor.bauhinia.db

class GroupMessageDB private constructor() : MessageDB(TABLE) {
    companion object {
        internal const val TABLE = "group_message"
        private val instance = GroupMessageDB()

        @JvmStatic
        fun getInstance(): GroupMessageDB = instance
    }
}
