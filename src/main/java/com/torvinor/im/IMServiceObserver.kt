/*
 * Told by IMService of each change of its connect state.
 */
package com.torvinor.im

interface IMServiceObserver {
    fun onConnectState(state: IMService.ConnectState)
}
