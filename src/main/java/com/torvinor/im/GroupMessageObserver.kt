/*
 * Callbacks for group traffic; IMService calls them on the main thread.
 */
package com.torvinor.im

interface GroupMessageObserver {
    fun onGroupMessages(msgs: List<IMMessage>, isSyncing: Boolean)
    fun onGroupMessageACK(msg: IMMessage)
    fun onGroupMessageFailure(msg: IMMessage)
    fun onGroupNotification(notification: String)
    fun onGroupRTMessage(msg: RTMessage)
}
