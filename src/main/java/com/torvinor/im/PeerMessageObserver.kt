/*
 * Receives peer messages; secret ones come through onPeerSecretMessage, without the syncing flag.
 */
package com.torvinor.im

interface PeerMessageObserver {
    fun onPeerMessage(msg: IMMessage, isSyncing: Boolean)
    fun onPeerSecretMessage(msg: IMMessage)
    fun onPeerMessageACK(msg: IMMessage)
    fun onPeerMessageFailure(msg: IMMessage)
}
