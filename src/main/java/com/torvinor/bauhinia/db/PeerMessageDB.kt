/*
 * The single store of peer messages, in table "peer_message", reached through getInstance().
 */
package com.torvinor.bauhinia.db

class PeerMessageDB private constructor() : MessageDB(TABLE) {
    companion object {
        internal const val TABLE = "peer_message"
        private val instance = PeerMessageDB()

        @JvmStatic
        fun getInstance(): PeerMessageDB = instance
    }
}
