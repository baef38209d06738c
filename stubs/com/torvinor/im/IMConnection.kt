// Stand-in for the IM server connection: no IM server can be reached here; connect() reports success and what the server would push is handed in through the receive members.
package com.torvinor.im

object IMConnection {
    /** What the connection reports; it may call from any thread. */
    interface Listener {
        fun onConnected(connected: Boolean)
        fun onSync(syncing: Boolean)
        fun onPeerMessage(msg: IMMessage)
        fun onGroupMessages(msgs: List<IMMessage>)
        fun onGroupNotification(notification: String)
        fun onRTMessage(msg: RTMessage, isGroup: Boolean)
        fun onSystemMessage(text: String)
    }

    private var listener: Listener? = null

    fun connect(uid: Long, token: String?, listener: Listener) {
        this.listener = listener
        listener.onConnected(true)
    }

    fun receiveSync(syncing: Boolean) {
        listener?.onSync(syncing)
    }

    fun receivePeerMessage(msg: IMMessage) {
        listener?.onPeerMessage(msg)
    }

    fun receiveGroupMessages(msgs: List<IMMessage>) {
        listener?.onGroupMessages(msgs)
    }

    /** A real-time command (read, recall, reportLog), of a group chat when [isGroup]. */
    fun receiveRTMessage(msg: RTMessage, isGroup: Boolean) {
        listener?.onRTMessage(msg, isGroup)
    }

    fun receiveSystemMessage(text: String) {
        listener?.onSystemMessage(text)
    }
}
