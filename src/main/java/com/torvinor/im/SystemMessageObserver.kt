/*
 * Receives the text of each system message, on the main thread.
 */
package com.torvinor.im

interface SystemMessageObserver {
    fun onSystemMessage(text: String)
}
