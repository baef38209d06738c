package com.ch999.jiujibase.util

import com.ch999.jiujibase.data.BaseInfo
import com.ch999.lib.common.provider.JiujiContextProvider
import com.torvinor.bauhinia.db.model.Conversation
import com.torvinor.bauhinia.db.model.ConversationDB
import com.torvinor.bauhinia.tools.IMTimeUtil
import com.torvinor.im.IMService
import prefs.KvStore

/**
 * Ties the IM service to the logged-in user and creates conversations for incoming messages.
 */
class IMManager private constructor() {
    /** While set, the main page leaves incoming messages to the page that set it. */
    var isPaused = false

    /** Connects the logged-in user, whose user id is the IM uid ("currentUid"). */
    fun initIM() {
        val info = BaseInfo.getInstance(JiujiContextProvider.getContext()).info
        val uid = info.userId.toLongOrNull() ?: return
        KvStore.putLong("currentUid", uid)
        IMService.getInstance().start(uid, info.authorization)
    }

    fun newPeerConversation(uid: Long, type: Int): Conversation = newConversation(uid, type)

    fun newGroupConversation(groupId: Long): Conversation =
        newConversation(groupId, Conversation.CONVERSATION_GROUP)

    /** A new message in [conversation] makes it the latest. */
    fun changeConversationState(conversation: Conversation) {
        conversation.timestamp = IMTimeUtil.now()
        ConversationDB.getInstance().setTimestamp(conversation.rowid, conversation.timestamp)
    }

    private fun newConversation(cid: Long, type: Int): Conversation {
        val conversation = Conversation()
        conversation.cid = cid
        conversation.type = type
        conversation.timestamp = IMTimeUtil.now()
        ConversationDB.getInstance().addConversation(conversation)
        return conversation
    }

    companion object {
        private val instance = IMManager()

        @JvmStatic
        fun getInstance(): IMManager = instance
    }
}
