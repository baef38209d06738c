/*
 * Receives real-time commands from peers; group ones go to GroupMessageObserver instead.
 */
package com.torvinor.im

interface RTMessageObserver {
    fun onRTMessage(msg: RTMessage)
}
