/*
 * Keeps the connection state and sync flag of the IM session and fans out IMConnection's callbacks
 * to five observer lists. Each callback is posted to the main looper, so state changes, database
 * inserts and observer calls all happen there in the order they were posted. Peer and group
 * messages are first copied into an IMessage and stored, and their msgLocalID is set only when the
 * insert succeeds. Observers are iterated over a copy, so one may remove itself while being
 * called.
 */
package com.torvinor.im

import android.os.Handler
import android.os.Looper
import com.scorpio.mylib.ottoBusProvider.BusEvent
import com.scorpio.mylib.ottoBusProvider.BusProvider
import com.torvinor.bauhinia.db.GroupMessageDB
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.MessageDB
import com.torvinor.bauhinia.db.PeerMessageDB
import com.torvinor.bauhinia.tools.IMTimeUtil

/**
 * The connection to the IM server. Incoming messages are stored (which sets their msgLocalID)
 * and then handed to the observers, all on the main thread.
 */
class IMService private constructor() : IMConnection.Listener {
    enum class ConnectState { STATE_UNCONNECTED, STATE_CONNECTING, STATE_CONNECTED }

    var connectState = ConnectState.STATE_UNCONNECTED
        private set

    /** True while the messages missed when offline come in. */
    var isSyncing = false
        private set

    private val mainHandler = Handler(Looper.getMainLooper())
    private val observers = ArrayList<IMServiceObserver>()
    private val peerObservers = ArrayList<PeerMessageObserver>()
    private val groupObservers = ArrayList<GroupMessageObserver>()
    private val rtObservers = ArrayList<RTMessageObserver>()
    private val systemObservers = ArrayList<SystemMessageObserver>()

    fun start(uid: Long, token: String?) {
        // Only an unconnected service starts; a second call while connecting or connected does
        // nothing.
        if (connectState != ConnectState.STATE_UNCONNECTED) return
        setConnectState(ConnectState.STATE_CONNECTING)
        IMConnection.connect(uid, token, this)
    }

    fun addObserver(ob: IMServiceObserver) = add(observers, ob)
    fun removeObserver(ob: IMServiceObserver) = observers.remove(ob)
    fun addPeerObserver(ob: PeerMessageObserver) = add(peerObservers, ob)
    fun removePeerObserver(ob: PeerMessageObserver) = peerObservers.remove(ob)
    fun addGroupObserver(ob: GroupMessageObserver) = add(groupObservers, ob)
    fun removeGroupObserver(ob: GroupMessageObserver) = groupObservers.remove(ob)
    fun addRTObserver(ob: RTMessageObserver) = add(rtObservers, ob)
    fun removeRTObserver(ob: RTMessageObserver) = rtObservers.remove(ob)
    fun addSystemObserver(ob: SystemMessageObserver) = add(systemObservers, ob)
    fun removeSystemObserver(ob: SystemMessageObserver) = systemObservers.remove(ob)

    override fun onConnected(connected: Boolean) = onMain {
        setConnectState(if (connected) ConnectState.STATE_CONNECTED else ConnectState.STATE_UNCONNECTED)
        // Clearing the flag here means a later onSync(false) posts no end-of-sync event.
        if (!connected) isSyncing = false
    }

    override fun onSync(syncing: Boolean) = onMain {
        // Only a change from true to false counts as the end, so onSync(false) twice posts the
        // event once.
        val ended = isSyncing && !syncing
        isSyncing = syncing
        // Pages handle the messages kept back during the sync.
        if (ended) BusProvider.getInstance().post(BusEvent(10074))
    }

    override fun onPeerMessage(msg: IMMessage) = onMain {
        // A message with isSelf set is filed under its receiver, any other under its sender;
        // secret ones are stored too but skip onPeerMessage.
        save(PeerMessageDB.getInstance(), msg, if (msg.isSelf) msg.receiver else msg.sender)
        peerObservers.toList().forEach {
            if (msg.secret) it.onPeerSecretMessage(msg) else it.onPeerMessage(msg, isSyncing)
        }
    }

    override fun onGroupMessages(msgs: List<IMMessage>) = onMain {
        // All messages are stored before any observer sees the list.
        msgs.forEach { save(GroupMessageDB.getInstance(), it, it.receiver) }
        groupObservers.toList().forEach { it.onGroupMessages(msgs, isSyncing) }
    }

    override fun onGroupNotification(notification: String) = onMain {
        groupObservers.toList().forEach { it.onGroupNotification(notification) }
    }

    override fun onRTMessage(msg: RTMessage, isGroup: Boolean) = onMain {
        if (isGroup) {
            groupObservers.toList().forEach { it.onGroupRTMessage(msg) }
        } else {
            rtObservers.toList().forEach { it.onRTMessage(msg) }
        }
    }

    override fun onSystemMessage(text: String) = onMain {
        systemObservers.toList().forEach { it.onSystemMessage(text) }
    }

    private fun save(db: MessageDB, msg: IMMessage, cid: Long) {
        val stored = IMessage().apply {
            sender = msg.sender
            receiver = msg.receiver
            // A timestamp of zero or less is replaced with the current time in seconds.
            timestamp = if (msg.timestamp > 0) msg.timestamp else IMTimeUtil.now()
            content = msg.content
        }
        // On a failed insert msg keeps its previous msgLocalID.
        if (db.insertMessage(stored, cid)) msg.msgLocalID = stored.msgLocalID
    }

    private fun setConnectState(state: ConnectState) {
        // Observers hear only real changes, so repeated states are dropped.
        if (state == connectState) return
        connectState = state
        observers.toList().forEach { it.onConnectState(state) }
    }

    private fun <T> add(list: MutableList<T>, ob: T) {
        // A duplicate registration is ignored, so removal takes out the single entry.
        if (ob !in list) list.add(ob)
    }

    private fun onMain(block: () -> Unit) {
        // Posted even from the main thread, so the block runs after the current message.
        mainHandler.post(block)
    }

    companion object {
        private val instance = IMService()

        @JvmStatic
        fun getInstance(): IMService = instance
    }
}
