package com.torvinor.im

import android.os.Looper
import com.ch999.jiujibase.util.IMManager
import com.torvinor.bauhinia.db.PeerMessageDB
import com.torvinor.bauhinia.db.model.ConversationDB
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IMServiceTest {
    private val service = IMService.getInstance()
    private val peerMessages = ArrayList<Pair<IMMessage, Boolean>>()

    /** Counts unread messages per conversation the way the main page does. */
    private val page = object : PeerMessageObserver {
        override fun onPeerMessage(msg: IMMessage, isSyncing: Boolean) {
            peerMessages += msg to isSyncing
            val db = ConversationDB.getInstance()
            val conversation = db.getConversation(msg.sender, 1)
            if (conversation == null) {
                db.setNewCount(IMManager.getInstance().newPeerConversation(msg.sender, 1).rowid, 1)
            } else {
                db.setNewCount(conversation.rowid, conversation.unreadCount + 1)
            }
        }

        override fun onPeerSecretMessage(msg: IMMessage) {}
        override fun onPeerMessageACK(msg: IMMessage) {}
        override fun onPeerMessageFailure(msg: IMMessage) {}
    }

    @Before
    fun connect() {
        service.addPeerObserver(page)
        service.start(10001, "token")
        idle()
    }

    @After
    fun disconnect() {
        service.removePeerObserver(page)
        idle()
    }

    @Test
    fun peerMessageReachesTheObserverIsStoredAndCounted() {
        IMConnection.receivePeerMessage(message(sender = 20002, receiver = 10001, uuid = "u1"))
        IMConnection.receivePeerMessage(message(sender = 20002, receiver = 10001, uuid = "u2"))
        assertTrue(peerMessages.isEmpty())
        idle()

        assertEquals(listOf(false, false), peerMessages.map { it.second })
        val stored = PeerMessageDB.getInstance().getLastMessage(20002)!!
        assertEquals("u2", stored.uuid)
        assertEquals(peerMessages[1].first.msgLocalID, stored.msgLocalID)
        assertEquals(2, ConversationDB.getInstance().getConversation(20002, 1)!!.unreadCount)
        assertEquals(IMService.ConnectState.STATE_CONNECTED, service.connectState)
    }

    @Test
    fun removedObserverHearsNothing() {
        service.removePeerObserver(page)
        IMConnection.receivePeerMessage(message(sender = 20003, receiver = 10001, uuid = "u3"))
        idle()
        assertTrue(peerMessages.isEmpty())
        assertNull(ConversationDB.getInstance().getConversation(20003, 1))
    }

    @Test
    fun recallStatsAreKeptPerUuid() {
        IMConnection.receivePeerMessage(message(sender = 20004, receiver = 10001, uuid = "u4"))
        idle()
        val db = PeerMessageDB.getInstance()
        assertEquals(0, db.getMessageStatsForUUID("u4"))
        assertTrue(db.setMessageStatsForUUID("u4", 2))
        assertEquals(2, db.getMessageStatsForUUID("u4"))
        assertEquals(0, db.getMessageStatsForUUID("unknown"))
    }

    private fun message(sender: Long, receiver: Long, uuid: String) = IMMessage().apply {
        this.sender = sender
        this.receiver = receiver
        content = """{"uuid":"$uuid","text":"hello"}"""
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
